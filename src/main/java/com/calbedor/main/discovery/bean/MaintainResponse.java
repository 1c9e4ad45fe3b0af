/*
 * A use-car card that carries mileage and average price strings, four int ids, a list of
 * maintenance items and a user count string. The ids, the list and usercount are public as well as
 * having accessors, so direct writes and setter calls change the same fields. Nothing is validated
 * or derived here.
 */
package com.calbedor.main.discovery.bean;

import java.util.List;

public class MaintainResponse extends UseCarCard {

	private String mileage;
	private String averageprice;
	public  int autoid;
	public  int certid;
	public  int specid;
	public  int fileid;
	/**
	 * This list stays null until it is assigned directly or through setList.
	 */
	public List<UsecarMaintainBean> list;

	public String usercount;



	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getAverageprice() {
		return averageprice;
	}

	public void setAverageprice(String averageprice) {
		this.averageprice = averageprice;
	}

	public int getAutoid() {
		return autoid;
	}

	public void setAutoid(int autoid) {
		this.autoid = autoid;
	}

	public int getCertid() {
		return certid;
	}

	public void setCertid(int certid) {
		this.certid = certid;
	}

	public int getSpecid() {
		return specid;
	}

	public void setSpecid(int specid) {
		this.specid = specid;
	}

	public int getFileid() {
		return fileid;
	}

	public void setFileid(int fileid) {
		this.fileid = fileid;
	}

	public List<UsecarMaintainBean> getList() {
		return list;
	}

	public void setList(List<UsecarMaintainBean> list) {
		this.list = list;
	}

	public String getUsercount() {
		return usercount;
	}

	public void setUsercount(String usercount) {
		this.usercount = usercount;
	}

	
}

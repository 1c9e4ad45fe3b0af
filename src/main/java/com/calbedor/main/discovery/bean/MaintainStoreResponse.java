/*
 * A use-car card that lists dealers together with a jump URL. isValid reports whether any dealers
 * are present.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.framework.tools.CollectionUtils;

import java.util.ArrayList;

public class MaintainStoreResponse extends UseCarCard {

	private String jumpListUrl;

	private ArrayList<DealersEntity> dealers;

	/**
	 * Starts with "" and an empty list, so a new instance is never null-valued and is invalid
	 * until dealers are added.
	 */
	public MaintainStoreResponse() {
		jumpListUrl="";
		dealers=new ArrayList<>();
	}

	public String getJumpListUrl() {
		return jumpListUrl;
	}

	public void setJumpListUrl(String jumpListUrl) {
		this.jumpListUrl = jumpListUrl;
	}

	public ArrayList<DealersEntity> getDealers() {
		return dealers;
	}

	public void setDealers(ArrayList<DealersEntity> dealers) {
		this.dealers = dealers;
	}

	@Override
	public boolean isValid() {
		// An empty dealers list makes the card invalid, and jumpListUrl has no effect on validity.
		return !CollectionUtils.isEmpty(dealers);
	}
}

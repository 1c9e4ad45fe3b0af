/*
 * Plain holder of two string amounts and a login flag, each behind a getter and setter with no
 * conversion or validation.
 */
package com.calbedor.main.discovery.bean;

public class OilScoreBean {
	public String getMaxUHomeOilCount() {
		return maxUHomeOilCount;
	}

	public void setMaxUHomeOilCount(String maxUHomeOilCount) {
		this.maxUHomeOilCount = maxUHomeOilCount;
	}

	public String getMaxDHMoney() {
		return maxDHMoney;
	}

	public void setMaxDHMoney(String maxDHMoney) {
		this.maxDHMoney = maxDHMoney;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	/**
	 * The fields are declared after their accessors; both strings start null and login starts
	 * false.
	 */
	private String maxDHMoney;
	private String maxUHomeOilCount;
	private boolean login;

}

package com.calbedor.main.discovery.util;

/**
 * 网络类型
 */
public class NetType {
	/**
	 * NONE：0
	 */
	public static final int NONE = 0;
	/**
	 * 2G：1
	 */
	public static final int NET_2G = 1;
	/**
	 * 3G;2
	 */
	public static final int NET_3G = 2;
	/**
	 * 4G：3
	 */
	public static final int NET_4G = 3;
	/**
	 * UNKOWN：6
	 */
	public static final int UNKOWN = 6;
	/**
	 * WIFI：5
	 */
	public static final int WIFI = 5;
}

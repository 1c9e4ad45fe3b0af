/*
 * Plain public-field holder for one car picture with its ids, image addresses and scheme.
 */
package com.calbedor.main.discovery.bean;

public class CarProductEntity {
	public int picid;
	public String imgurl;
	public String imgurl4x3;
	public int specid;
	public int seriesid;
	public int pictypeid;
	public String scheme;
}

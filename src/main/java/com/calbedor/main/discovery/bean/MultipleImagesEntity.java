/*
 * A public-field image entry holding an int id, an untyped attr object and an image URL string.
 */
package com.calbedor.main.discovery.bean;

public class MultipleImagesEntity {
	public int id;
	/**
	 * 显示属性
	 * */
	public Object attr;
	/**
	 * 图片地址
	 * */
	public String imgurl;

}

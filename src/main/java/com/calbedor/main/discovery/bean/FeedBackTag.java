/*
 * A plain holder for a feedback tag's int id and name, read and written through public fields.
 */
package com.calbedor.main.discovery.bean;

public class FeedBackTag {
	public int id;
	public String name;
}

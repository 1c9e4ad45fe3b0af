/*
 * A public-field holder for a feedback tag's dimid, title and int tagid, with no behavior.
 */
package com.calbedor.main.discovery.bean;

public class FeedBackTagEntity {
	public int dimid;
	public String tagtitle;
	public int tagid;
}

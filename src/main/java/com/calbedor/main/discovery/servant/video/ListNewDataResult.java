package com.calbedor.main.discovery.servant.video;

import java.util.ArrayList;

/**
 * One page of feed items; the list starts empty, so the parser can add to it at once.
 */
public class ListNewDataResult<T> {

	/**
	 * It starts as an empty list, so it is never null unless reassigned.
	 */
	public ArrayList<T> resourceList = new ArrayList<T>();

	public ArrayList<T> getResourceList() {
		return resourceList;
	}
}

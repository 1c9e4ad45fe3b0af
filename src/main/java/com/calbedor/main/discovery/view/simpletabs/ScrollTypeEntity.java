/*
 * Plain data for one tab entry; isRed starts false through the instance initializer.
 */
package com.calbedor.main.discovery.view.simpletabs;

public class ScrollTypeEntity {
	public String id;
	public String title;
    public String rnurl;
	public String url;
    public boolean isRed;

    {
        isRed = false;
    }
}

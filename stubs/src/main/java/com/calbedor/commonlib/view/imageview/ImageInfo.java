/* Stand-in for the maker's image view: where a picture came from, for its statistics. */
package com.calbedor.commonlib.view.imageview;

public class ImageInfo {

    public String sourceurl;
}

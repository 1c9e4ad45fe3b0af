/* Stand-in for the maker's operate-card box: init has nothing to set up here. */
package com.calbedor.mainlib.business.cardbox;

public class AHOperateCardBox {

    public static void init() {
    }
}

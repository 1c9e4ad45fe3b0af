/* Stand-in for the maker's base of parsed results. */
package com.calbedor.mainlib.common.bean;

import java.io.Serializable;

public class CommonResultEntity implements Serializable {

    private int returncode;

    public int getReturnCode() {
        return returncode;
    }
}

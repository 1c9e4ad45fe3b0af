/* Stand-in for the maker's base of parsed results. */
package com.calbedor.mainlib.common.bean;

import java.io.Serializable;

public class CommonResultEntity implements Serializable {

    private int returncode;
    private String message;

    public int getReturnCode() {
        return returncode;
    }

    public void setReturnCode(int returncode) {
        this.returncode = returncode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

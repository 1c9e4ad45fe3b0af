package com.calbedor.main.discovery.bean;

/**
 * Base of the page results (UseCarPageResult, SmallVideoListResult): the answer's return code
 * (0 is success) and message.
 */
public class BaseResult {

    /**
     * Compare with 0 before reading the rest of a result. Any other value is a failure.
     */
    private int returncode;
    private String message;

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

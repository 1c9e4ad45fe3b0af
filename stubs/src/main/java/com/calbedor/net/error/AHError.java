/* Stand-in for the maker's net layer: a failed request (errorType is the HTTP status, or -1). */
package com.calbedor.net.error;

public class AHError {

    public int errorType;

    public String errorMsg;

    public AHError(int errorType, String errorMsg) {
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }
}

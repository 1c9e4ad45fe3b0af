/* Stand-in for the maker's net layer: a failure with its error code, message and cause. */
package com.calbedor.mainlib.common.net;

public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}

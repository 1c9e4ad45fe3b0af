package com.calbedor.main.discovery.bean;

/**
 * Envelope of the discovery services' answers, read with Gson: a return code (0 is success), a
 * message and the result of type T.
 */
public class DiscoverBaseResponse<T> {
    /**
     * Gson fills these by field name, so renaming a field stops it being read from the answer.
     */
    private int returncode;
    private String message;
    private T result;

    public int getReturncode() {
        return returncode;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}

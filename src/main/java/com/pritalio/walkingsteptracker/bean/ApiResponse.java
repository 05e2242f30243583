/*
 * The class has getters only and nothing here assigns the fields, so an unfilled instance reports
 * code 0 and a null msg and data.
 */
package com.pritalio.walkingsteptracker.bean;

/**
 * Envelope of every backend answer: a code, a message and the data.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

/*
 * Generic response envelope with a status code, a message and a payload of type T; all three can
 * be read and written, and unset fields stay 0 or null.
 */
package com.rentaza.app.http;

/**
 * 接口返回：状态、提示信息、数据
 */
public class ResultData<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * Wraps a single data value of type T; no setter assigns it.
 */
package com.rentaza.app.http;

/**
 * 分页数据外层
 */
public class PageData<T> {
    private T data;

    public T getData() {
        return data;
    }
}

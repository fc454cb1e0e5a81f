/*
 * Wraps a list of T under data; no setter assigns it.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

/**
 * 列表数据外层
 */
public class BaseEntity<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}

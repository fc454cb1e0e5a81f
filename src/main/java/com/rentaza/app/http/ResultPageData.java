/*
 * One page of items with the last page number; neither field has a setter.
 */
package com.rentaza.app.http;

import java.util.List;

/**
 * 分页数据：最后一页页码与本页列表
 */
public class ResultPageData<T> {
    private int last_page;
    private List<T> data;

    public int getLast_page() {
        return last_page;
    }

    public List<T> getData() {
        return data;
    }
}

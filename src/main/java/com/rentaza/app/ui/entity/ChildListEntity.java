package com.rentaza.app.ui.entity;

import java.util.List;

/**
 * 分类页右侧二级分类及其子类
 */
public class ChildListEntity<T> {
    private int catId;
    private String catName;
    private List<T> childList;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public List<T> getChildList() {
        return childList;
    }
}

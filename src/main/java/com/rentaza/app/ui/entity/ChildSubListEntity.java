package com.rentaza.app.ui.entity;

/**
 * 分类页三级分类
 */
public class ChildSubListEntity {
    private int catId;
    private String catName;
    private String catImg;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatImg() {
        return catImg;
    }
}

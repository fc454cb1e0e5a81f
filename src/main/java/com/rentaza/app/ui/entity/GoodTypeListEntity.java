package com.rentaza.app.ui.entity;

/**
 * 分类下的子类
 */
public class GoodTypeListEntity {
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

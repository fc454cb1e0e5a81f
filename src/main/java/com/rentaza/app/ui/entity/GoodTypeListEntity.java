/*
 * Category that adds an image path, read through getCatImg.
 */
package com.rentaza.app.ui.entity;

/**
 * 分类下的子类（带图片）
 */
public class GoodTypeListEntity extends ClassificationEntity {
    private String catImg;

    public String getCatImg() {
        return catImg;
    }
}

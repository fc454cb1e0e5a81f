/*
 * Category with a numeric id and a name; both are read-only and default to 0 and null.
 */
package com.rentaza.app.ui.entity;

/**
 * 一级栏目
 */
public class ClassificationEntity {
    private int catId;
    private String catName;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}

package com.rentaza.app.ui.entity;

import java.util.List;

/**
 * 分类页左侧一级分类
 */
public class PreantListEntity {
    private int catId;
    private String catName;
    private List<ChildListEntity<ChildSubListEntity>> childList;

    public int getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public List<ChildListEntity<ChildSubListEntity>> getChildList() {
        return childList;
    }
}

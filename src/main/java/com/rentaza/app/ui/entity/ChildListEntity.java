/*
 * A category that also carries a list of child items of type T.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

/**
 * 分类及其子类
 */
public class ChildListEntity<T> extends ClassificationEntity {
    private List<T> childList;

    public List<T> getChildList() {
        return childList;
    }
}

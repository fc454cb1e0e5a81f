package com.rentaza.app.ui.entity;

/**
 * 分类页三级分类
 */
public class ChildSubListEntity extends GoodTypeListEntity {
}

package com.rentaza.app.ui.entity;

/**
 * 分类页左侧一级分类，子类为二级分类及其三级分类
 */
public class PreantListEntity extends ChildListEntity<ChildListEntity<ChildSubListEntity>> {
}

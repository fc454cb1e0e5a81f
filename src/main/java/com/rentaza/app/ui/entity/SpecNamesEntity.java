package com.rentaza.app.ui.entity;

/**
 * 购物车商品规格
 */
public class SpecNamesEntity {
}

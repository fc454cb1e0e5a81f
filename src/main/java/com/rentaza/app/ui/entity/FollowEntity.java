/*
 * Keeps two int counts, goods and shops, each read and written through its own getter and setter.
 */
package com.rentaza.app.ui.entity;

public class FollowEntity {
    private int goods;
    private int shops;

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public int getShops() {
        return shops;
    }

    public void setShops(int shops) {
        this.shops = shops;
    }
}

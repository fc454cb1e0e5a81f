/*
 * Groups a list of per-shop cart entries with totals for goods count, goods money, promotion and
 * freight, plus one FireEntity. The totals are plain stored values: nothing here recomputes them
 * from the carts list, so whoever fills the object must keep them consistent.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

public class CartOutEntity {
    /**
     * The setter stores and the getter returns the same list reference; it is null until setCarts
     * is called, so callers should check before iterating.
     */
    private List<CartsEntity> carts;
    private int goodsTotalNum;
    private float goodsTotalMoney;
    private float promotionMoney;
    private float freightMoney;
    private FireEntity fire;

    public List<CartsEntity> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsEntity> carts) {
        this.carts = carts;
    }

    public float getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(float freightMoney) {
        this.freightMoney = freightMoney;
    }

    public float getGoodsTotalMoney() {
        return goodsTotalMoney;
    }

    public void setGoodsTotalMoney(float goodsTotalMoney) {
        this.goodsTotalMoney = goodsTotalMoney;
    }

    public int getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public void setGoodsTotalNum(int goodsTotalNum) {
        this.goodsTotalNum = goodsTotalNum;
    }

    public float getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(float promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public FireEntity getFire() {
        return fire;
    }

    public void setFire(FireEntity fire) {
        this.fire = fire;
    }
}

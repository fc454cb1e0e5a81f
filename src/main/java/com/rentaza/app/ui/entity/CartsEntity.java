/*
 * Describes one shop's group in a cart: its item list of ShopListEntity, amounts, freight, contact
 * strings, ids and several flags. Every accessor only reads or writes its own field. Flags come in
 * two forms: boolean for isFreeShipping, isChecked and sFreeShipping, and int for isInvoice, which
 * carries whatever number its source supplies rather than true or false.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

public class CartsEntity {
    private float shopFirePrice; //商家标签值
    private float shopGiveFire; //可获取红币
    private float goodsMoney;
    /**
     * freight and promotionMoney are int while goodsMoney, shopFirePrice and shopGiveFire are
     * float, so a fractional value assigned here needs a cast and loses its fraction.
     */
    private int freight;
    private boolean isFreeShipping; //是否免邮
    private boolean isChecked; //该商家是否被选中
    private int isInvoice; //是否提供发票
    private String shopName;
    private String shopWangWang;
    private String shopQQ;
    private List<ShopListEntity> list;
    private int promotionMoney;
    private int shopId;
    private int userId;
    private boolean sFreeShipping; //商家购满多少免邮的方式还是所有产品购满多少免邮的方式

    public float getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(float goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public float getShopFirePrice() {
        return shopFirePrice;
    }

    public void setShopFirePrice(float shopFirePrice) {
        this.shopFirePrice = shopFirePrice;
    }

    public float getShopGiveFire() {
        return shopGiveFire;
    }

    public void setShopGiveFire(float shopGiveFire) {
        this.shopGiveFire = shopGiveFire;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    /**
     * The setters for isChecked and isFreeShipping drop the is prefix, as in setChecked, while the
     * sFreeShipping pair is named issFreeShipping and setsFreeShipping.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean issFreeShipping() {
        return sFreeShipping;
    }

    public void setsFreeShipping(boolean sFreeShipping) {
        this.sFreeShipping = sFreeShipping;
    }

    public boolean isFreeShipping() {
        return isFreeShipping;
    }

    public void setFreeShipping(boolean freeShipping) {
        isFreeShipping = freeShipping;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopQQ() {
        return shopQQ;
    }

    public void setShopQQ(String shopQQ) {
        this.shopQQ = shopQQ;
    }

    public String getShopWangWang() {
        return shopWangWang;
    }

    public void setShopWangWang(String shopWangWang) {
        this.shopWangWang = shopWangWang;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this object; it
     * is null until setList runs.
     */
    public List<ShopListEntity> getList() {
        return list;
    }

    public void setList(List<ShopListEntity> list) {
        this.list = list;
    }

    public int getPromotionMoney() {
        return promotionMoney;
    }

    public void setPromotionMoney(int promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The int is passed through unchanged; no mapping to a boolean happens here.
     */
    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }
}

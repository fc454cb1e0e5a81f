/*
 * Describes one goods item for display: id, name, image, prices, sales and score figures, several
 * int flags and a list of GoodsTipsEntity. Accessors only store and return values; none converts,
 * checks or derives one field from another. shopPrice, marketPrice and praiseRate are Strings
 * while counts and flags are ints, so numeric work on prices needs parsing by the caller.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

public class GoodTypeEntity {
    private int goodsId;
    private String goodsName;
    private String goodsImg;
    /**
     * Kept as String, so a null or unparsable price reaches the caller unchanged.
     */
    private String shopPrice;
    private String marketPrice;
    private int saleNum;
    private int totalScore;
    private String praiseRate;
    /**
     * fireCharge_status, isDistribut and isFreeShipping are int rather than boolean, so tests on
     * them compare against whatever numbers the source sends; the accessor names keep the
     * underscore, as in getFireCharge_status.
     */
    private int fireCharge_status;
    private int isDistribut;
    private int totalUsers;
    private int isFreeShipping;
    private List<GoodsTipsEntity> goodsTips;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public int getIsDistribut() {
        return isDistribut;
    }

    public void setIsDistribut(int isDistribut) {
        this.isDistribut = isDistribut;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getFireCharge_status() {
        return fireCharge_status;
    }

    public void setFireCharge_status(int fireCharge_status) {
        this.fireCharge_status = fireCharge_status;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(int totalUsers) {
        this.totalUsers = totalUsers;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    /**
     * Returns the stored list itself, null until setGoodsTips is called, so callers should check
     * before iterating.
     */
    public List<GoodsTipsEntity> getGoodsTips() {
        return goodsTips;
    }

    public void setGoodsTips(List<GoodsTipsEntity> goodsTips) {
        this.goodsTips = goodsTips;
    }
}

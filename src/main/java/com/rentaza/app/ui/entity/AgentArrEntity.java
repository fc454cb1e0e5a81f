/*
 * Holds one mutable record of amounts, a date string and a shop count, read and written only
 * through paired getters and setters with no logic, checks or rule linking one field to another.
 * money, shopMoney and waterProfit are float, while averageProfit, shopProfit and recommendProfit
 * are kept as String, so any code that adds or compares them must parse the strings itself.
 */
package com.rentaza.app.ui.entity;

public class AgentArrEntity {
    /**
     * Numeric fields start at 0 and String fields at null until a setter runs; float cannot hold
     * every decimal amount exactly, so sums of these may be off by small fractions.
     */
    private float money;
    private float shopMoney;
    private float waterProfit;
    private String date;
    private String averageProfit;
    private String shopProfit;
    private String recommendProfit;
    private int shopNum;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public float getShopMoney() {
        return shopMoney;
    }

    public void setShopMoney(float shopMoney) {
        this.shopMoney = shopMoney;
    }

    public float getWaterProfit() {
        return waterProfit;
    }

    public void setWaterProfit(float waterProfit) {
        this.waterProfit = waterProfit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAverageProfit() {
        return averageProfit;
    }

    public void setAverageProfit(String averageProfit) {
        this.averageProfit = averageProfit;
    }

    public String getShopProfit() {
        return shopProfit;
    }

    public void setShopProfit(String shopProfit) {
        this.shopProfit = shopProfit;
    }

    public String getRecommendProfit() {
        return recommendProfit;
    }

    public void setRecommendProfit(String recommendProfit) {
        this.recommendProfit = recommendProfit;
    }

    public int getShopNum() {
        return shopNum;
    }

    public void setShopNum(int shopNum) {
        this.shopNum = shopNum;
    }
}

/*
 * Holds three int amounts with plain getters and setters; being int they keep whole numbers only,
 * and a fraction cast into them is cut off toward zero.
 */
package com.rentaza.app.ui.entity;

public class FireEntity {
    private int fireMoney;
    private int firePrice;
    private int fireToMoney;

    public int getFireMoney() {
        return fireMoney;
    }

    public void setFireMoney(int fireMoney) {
        this.fireMoney = fireMoney;
    }

    public int getFirePrice() {
        return firePrice;
    }

    public void setFirePrice(int firePrice) {
        this.firePrice = firePrice;
    }

    public int getFireToMoney() {
        return fireToMoney;
    }

    public void setFireToMoney(int fireToMoney) {
        this.fireToMoney = fireToMoney;
    }
}

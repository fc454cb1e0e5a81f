/*
 * Carries a login flag, a cart count and a token string behind plain accessors.
 */
package com.rentaza.app.ui.entity;

public class IsLoginEntity {
    /**
     * The boolean getter is isLogin_status, keeping the underscore; count_carts starts at 0 and
     * tokenId at null until set.
     */
    private boolean login_status;
    private int count_carts;
    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public boolean isLogin_status() {
        return login_status;
    }

    public void setLogin_status(boolean login_status) {
        this.login_status = login_status;
    }

    public int getCount_carts() {
        return count_carts;
    }

    public void setCount_carts(int count_carts) {
        this.count_carts = count_carts;
    }
}

/*
 * One account under a phone number, holding two integer ids, both 0 when absent.
 */
package com.rentaza.app.ui.entity;

/**
 * 同一手机号下的一个账号
 */
public class UserListPhoneInnerEntity {
    private int userId;
    private int stj_userId;

    public int getUserId() {
        return userId;
    }

    public int getStj_userId() {
        return stj_userId;
    }
}

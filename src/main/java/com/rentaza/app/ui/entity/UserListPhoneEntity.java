/*
 * Wraps a single list of UserListPhoneInnerEntity; getUserList returns the stored reference, null
 * until setUserList is called.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

public class UserListPhoneEntity {
    private List<UserListPhoneInnerEntity> userList;

    public List<UserListPhoneInnerEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListPhoneInnerEntity> userList) {
        this.userList = userList;
    }
}

/*
 * Wraps one String, sysoNo, with a getter and setter.
 */
package com.rentaza.app.ui.entity;

public class SysNoEntity {
    private String sysoNo;

    public String getSysoNo() {
        return sysoNo;
    }

    public void setSysoNo(String sysoNo) {
        this.sysoNo = sysoNo;
    }
}

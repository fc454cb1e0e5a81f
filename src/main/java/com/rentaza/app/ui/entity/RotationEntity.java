/*
 * Banner or ad item with a name, file, link, subtitle and open flag; the fields are read-only and
 * default to null or false.
 */
package com.rentaza.app.ui.entity;

/**
 * 轮播、广告、独家商品
 */
public class RotationEntity {
    private String adName;
    private String adFile;
    private String adURL;
    private boolean isOpen;
    private String subTitle;

    public String getAdName() {
        return adName;
    }

    public String getAdFile() {
        return adFile;
    }

    public String getAdURL() {
        return adURL;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

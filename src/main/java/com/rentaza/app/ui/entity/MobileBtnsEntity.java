/*
 * Describes one button with a name, image, url, an int btnSrc, a sort value and an id, all set and
 * read through plain accessors.
 */
package com.rentaza.app.ui.entity;

public class MobileBtnsEntity {
    private String btnName;
    private int btnSrc;
    private String btnImg;
    private String btnUrl;
    /**
     * btnSort is only stored here; any ordering by it has to be done by the code that holds a list
     * of these objects.
     */
    private int btnSort;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public int getBtnSrc() {
        return btnSrc;
    }

    public void setBtnSrc(int btnSrc) {
        this.btnSrc = btnSrc;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public String getBtnImg() {
        return btnImg;
    }

    public void setBtnImg(String btnImg) {
        this.btnImg = btnImg;
    }

    public int getBtnSort() {
        return btnSort;
    }

    public void setBtnSort(int btnSort) {
        this.btnSort = btnSort;
    }
}

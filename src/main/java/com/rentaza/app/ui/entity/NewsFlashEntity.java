/*
 * Article item with an id, a title and an integer isShow value; the fields are read-only and
 * default to 0 or null.
 */
package com.rentaza.app.ui.entity;

/**
 * 平台资讯
 */
public class NewsFlashEntity {
    private int articleId;
    private String articleTitle;
    private int isShow;

    public int getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public int getIsShow() {
        return isShow;
    }
}

/*
 * Single boolean flag, false unless set, read through isMessage.
 */
package com.rentaza.app.ui.entity;

/**
 * 是否有未读消息
 */
public class MessageEntity {
    private boolean message;

    public boolean isMessage() {
        return message;
    }
}

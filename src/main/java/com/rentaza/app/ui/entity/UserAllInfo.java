package com.rentaza.app.ui.entity;

/**
 * 登录用户信息
 */
public class UserAllInfo {
}

/*
 * Two service base URLs: the HTTPS API host, which PubWebActivity also matches pages against, and
 * a plain-HTTP LAN address.
 */
package com.rentaza.app.base;

/**
 * APP接口配置
 */
public class BuildConfigs {
    public static final String RESTFUL_SERVICE_HOST = "https://api.shop-demo.example";
    /**
     * 测试接口
     */
    public static final String RESTFUL_SERVICE_HOST2 = "http://192.168.0.179:8080";
}

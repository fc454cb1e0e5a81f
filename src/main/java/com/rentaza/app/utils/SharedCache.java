package com.rentaza.app.utils;

/**
 * 本地缓存，与MySharedCache同一存储
 */
public class SharedCache extends MySharedCache {
}

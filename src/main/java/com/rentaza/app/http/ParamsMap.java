package com.rentaza.app.http;

import java.util.HashMap;

/**
 * 请求参数
 */

public class ParamsMap extends HashMap<String,Object> {
}

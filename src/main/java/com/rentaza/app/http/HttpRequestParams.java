/*
 * A thin xUtils RequestParams subclass that only forwards the request URI.
 */
package com.rentaza.app.http;

import org.xutils.http.RequestParams;

/**
 * 请求实体
 */

public class HttpRequestParams extends RequestParams {
    public HttpRequestParams(String uri) {
        super(uri);
    }
}

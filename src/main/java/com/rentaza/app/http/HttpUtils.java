/*
 * Sends form POST requests through xUtils. Body parameters are built from a map, the URL is
 * redirected when the server property is set, and the cached login token is attached as a cookie.
 * Results go to HttpResponseCallBack, and errors are first turned into a message by AppException.
 */
package com.rentaza.app.http;

import android.content.Context;

import com.rentaza.app.Constant;
import com.rentaza.app.exception.AppException;
import com.rentaza.app.utils.StringUtil;
import com.rentaza.app.utils.UserInfoUtils;

import org.xutils.common.Callback;
import org.xutils.x;

import java.util.Map;

/**
 * 网络请求（xUtils POST），带登录令牌Cookie
 */
public class HttpUtils {
    /**
     * 系统属性：设置后请求发往该服务器（如 http://127.0.0.1:41234），替换URL的协议与主机
     */
    public static final String SERVER_PROPERTY = "rentaza.server";

    /**
     * Swaps the leading scheme and host, port included, for the property value and keeps the path;
     * a null or empty property, a null URL, or a URL without a scheme comes back unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (StringUtil.isEmpty(server) || url == null) {
            return url;
        }
        return url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
    }

    public static void post(Context context, String url, ParamsMap paramsMap, HttpResponseCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams(url);
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            // String.valueOf turns a null value into the text null.
            params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        post(context, params, callBack);
    }

    public static void post(Context context, HttpRequestParams params, final HttpResponseCallBack callBack) {
        params.setUri(serverUrl(params.getUri()));
        String auth = UserInfoUtils.getAuth();
        // A null or empty token means no cookie header is sent.
        if (!StringUtil.isEmpty(auth)) {
            params.addHeader("Cookie", Constant.AUTH_COOKIE_NAME + "=" + auth);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onFailed(new AppException<String>().httpRequestException(ex).getMessage());
            }

            // A cancelled request reaches neither callback.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

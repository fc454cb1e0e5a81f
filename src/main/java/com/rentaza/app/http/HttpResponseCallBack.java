package com.rentaza.app.http;

/**
 * 请求返回
 */

public interface HttpResponseCallBack {
    /**
     * 当请求成功后.
     *
     * @param result 请求的结果.
     */
    public void onSuccess(String result);

    /**
     * 当请求失败后.
     *
     * @param failedMsg 失败提示信息.
     */
    public void onFailed(String failedMsg);
}

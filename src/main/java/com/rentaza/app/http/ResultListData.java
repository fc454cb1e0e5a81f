package com.rentaza.app.http;

import java.util.List;

/**
 * 接口返回：数据为列表
 */
public class ResultListData<T> extends ResultData<List<T>> {
}

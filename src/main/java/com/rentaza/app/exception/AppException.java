/*
 * Turns a request Throwable into a ResultData. An IOException gives status -1, the message "网络异常"
 * and null data. Any other throwable returns a fresh ResultData from the no-argument constructor,
 * with no setter called.
 */
package com.rentaza.app.exception;

import com.rentaza.app.http.ResultData;

import java.io.IOException;

/*App全局異常工具類*/
public class AppException<T> {
    public ResultData<T> httpRequestException(Throwable ex){
        ResultData<T> restResultDto = new ResultData<>();
        if (ex instanceof IOException) {
            restResultDto.setStatus(-1);
            restResultDto.setMessage("网络异常");
            restResultDto.setData(null);
            return restResultDto;
        }
        return restResultDto;
    }
}

// Stand-in for Huawei HMS's error (com.huawei.hms.common.ApiException), which is not served.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}

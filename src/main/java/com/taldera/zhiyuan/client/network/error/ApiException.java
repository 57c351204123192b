/*
 * Wraps a numeric API error code; for example, code 404 gives the message "error code:404".
 */
package com.taldera.zhiyuan.client.network.error;

public class ApiException extends Throwable {
    private int errorCode;

    public ApiException(int code) {
        super("error code:" + code);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

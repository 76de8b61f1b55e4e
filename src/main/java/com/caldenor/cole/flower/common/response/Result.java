/*
 * Carries a response's status code, message, success flag and payload. A new instance starts with
 * the STATUS_200 code and message, success set to true and null data, and callers overwrite
 * whatever differs.
 */
package com.caldenor.cole.flower.common.response;

import com.caldenor.cole.flower.common.enumeration.HttpStatus;

/**
 * 响应结果，默认为成功
 *
 */
public class Result {
    private int code;
    private String msg;
    private boolean success = true;
    private Object data;

    public Result() {
        setMassage(HttpStatus.STATUS_200);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Copies both the code and the text from the message but leaves success unchanged, so an error
     * result also needs setSuccess(false).
     */
    public void setMassage(IResponseMessage message) {
        this.code = message.getCode();
        this.msg = message.getMessage();
    }
}

/*
 * Defines the application's own response statuses as IResponseMessage values, each pairing a
 * numeric code that mirrors an HTTP status with a message, grouped into success and error codes.
 */
package com.caldenor.cole.flower.common.enumeration;

import com.caldenor.cole.flower.common.response.IResponseMessage;

/**
 * 自定义Http响应状态码
 *
 */
public enum HttpStatus implements IResponseMessage {
    //正常响应
    STATUS_200(200, "成功"),
    STATUS_201(201, "新建或修改数据成功"),
    STATUS_202(202, "一个请求已经进入后台排队（异步任务）"),
    STATUS_204(204, "删除数据成功"),
    //出错响应
    STATUS_400(400, "发出的请求有错误，服务器没有进行新建或修改数据的操作"),
    STATUS_401(401, "用户没有权限（令牌、用户名、密码错误）"),
    STATUS_404(404, "资源不存在"),
    STATUS_500(500, "服务发生错误"),
    STATUS_502(502, "网关错误"),
    STATUS_503(503, "服务不可用，服务器暂时过载或维护"),
    STATUS_504(504, "网关超时"),
    ;


    //类成员
    private int code;
    /**
     * Assigned only by the constructor, so each constant's code and message never change.
     */
    private String message;

    //方法
    private HttpStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}

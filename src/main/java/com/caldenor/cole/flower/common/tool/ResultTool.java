/*
 * Turns a payload or an error into a JAX-RS Response whose body is a Result or ResultWithPage
 * serialized by fastjson, and whose HTTP status is the result's code. Each overload fills a fresh
 * Result, and the error overloads also set success to false. All of them then funnel into
 * toResponse(Result), which does the serialization.
 */
package com.caldenor.cole.flower.common.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.caldenor.cole.flower.common.enumeration.HttpStatus;
import com.caldenor.cole.flower.common.response.IResponseMessage;
import com.caldenor.cole.flower.common.response.Result;
import com.caldenor.cole.flower.common.response.ResultWithPage;

import java.text.MessageFormat;

import javax.ws.rs.core.Response;

public class ResultTool<T> {
    /**
     * Codes in the half-open range [200, 300) count as success, and toError(int, String) uses this
     * range to stop an error from carrying a success status.
     */
    private static final int SUCESS_DOWN_LIMIT = 200;
    private static final int SUCESS_UP_LIMIT = 300;

    private ResultTool() {
    }

    public static Response toResponse(Result result) {
        // WriteMapNullValue keeps null fields in the JSON instead of dropping them, and
        // PrettyFormat indents the output.
        SerializerFeature[] features = {SerializerFeature.WriteMapNullValue, SerializerFeature.PrettyFormat};
        Response.ResponseBuilder builder = Response.ok(JSON.toJSONString(result, features));
        // Overrides the 200 set by Response.ok, so the HTTP status always matches the result code.
        builder.status(result.getCode());
        return builder.build();

    }

    public static Response toResponse() {
        Result result = new Result();
        return toResponse(result);
    }


    public static <T> Response toResponse(T t) {
        Result result = new Result();
        result.setData(t);
        return toResponse(result);
    }

    public static <T> Response toResponse(T t, IResponseMessage message) {
        Result result = new Result();
        result.setData(t);
        result.setMassage(message);
        return toResponse(result);
    }

    public static <T> Response toResponse(T t, int total) {
        // The int total goes into a ResultWithPage, so callers of paged lists get the count
        // alongside the data.
        ResultWithPage result = new ResultWithPage();
        result.setData(t);
        result.setTotal(total);
        return toResponse(result);
    }

    public static <T> Response toResponse(T t, String msg) {
        Result result = new Result();
        result.setData(t);
        result.setMsg(msg);
        return toResponse(result);
    }

    public static <T> Response toResponse(T t, String msg, int total) {
        ResultWithPage result = new ResultWithPage();
        result.setData(t);
        result.setMsg(msg);
        result.setTotal(total);
        return toResponse(result);
    }

    /**
     * @RETURN THE ERROR RESULT, STATUS 500.
     */
    public static Response toError() {
        Result result = new Result();
        result.setSuccess(false);
        result.setMassage(HttpStatus.STATUS_500);
        return toResponse(result);
    }

    public static Response toError(int code, String msg) {

        Result result = new Result();
        result.setSuccess(false);
        // Example: code 204 falls inside the success range and becomes STATUS_500, while 404 is
        // kept as given.
        if (code < SUCESS_UP_LIMIT && code >= SUCESS_DOWN_LIMIT) {
            result.setMassage(HttpStatus.STATUS_500);
        } else {
            result.setCode(code);
        }
        result.setMsg(msg);
        return toResponse(result);
    }

    public static Response toError(String msg) {
        Result result = new Result();
        result.setSuccess(false);
        result.setMassage(HttpStatus.STATUS_500);
        result.setMsg(msg);
        return toResponse(result);
    }

    /**
     * msg is a MessageFormat pattern, so "user {0} not found" with argument 7 gives "user 7 not
     * found". Single quotes in msg act as quoting.
     */
    public static Response toError(String msg, Object... args) {
        Result result = new Result();
        result.setSuccess(false);
        result.setMassage(HttpStatus.STATUS_500);
        result.setMsg(MessageFormat.format(msg, args));
        return toResponse(result);
    }

    public static Response toError(IResponseMessage message) {
        Result result = new Result();
        result.setSuccess(false);
        // Unlike toError(int, String), this takes the code as is, with no check against the
        // success range.
        result.setCode(message.getCode());
        result.setMsg(message.getMessage());
        return toResponse(result);
    }

    public static Response toError(IResponseMessage message, Object... args) {
        Result result = new Result();
        result.setSuccess(false);
        result.setCode(message.getCode());
        result.setMsg(MessageFormat.format(message.getMessage(), args));
        return toResponse(result);
    }
}

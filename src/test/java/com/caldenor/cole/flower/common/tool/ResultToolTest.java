/*
 * Checks the JAX-RS responses that ResultTool builds, parsing each entity as a JSON string.
 * Success responses carry an HTTP status, message, data and page total. Error responses set
 * success to false, with a status and message drawn from the arguments.
 */
package com.caldenor.cole.flower.common.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.ws.rs.core.Response;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldenor.cole.flower.common.enumeration.HttpStatus;
import com.caldenor.cole.flower.common.response.IResponseMessage;

public class ResultToolTest {

    /**
     * Asserts the HTTP status first, then parses the entity, which must be a String of JSON.
     */
    private static JSONObject body(Response response, int status) {
        assertEquals(status, response.getStatus());
        return JSON.parseObject((String) response.getEntity());
    }

    @Test
    public void successResponses() {
        JSONObject body = body(ResultTool.toResponse(), 200);
        assertTrue(body.getBooleanValue("success"));
        assertEquals(HttpStatus.STATUS_200.getMessage(), body.getString("msg"));
        // The data key is written even when its value is null.
        assertTrue(body.containsKey("data"));
        assertNull(body.get("data"));

        body = body(ResultTool.toResponse(Arrays.asList("rose", "lily"), 2), 200);
        assertEquals(Arrays.asList("rose", "lily"), body.getJSONArray("data"));
        assertEquals(2, body.getIntValue("total"));

        body = body(ResultTool.toResponse("rose", HttpStatus.STATUS_201), 201);
        assertEquals("rose", body.getString("data"));
        assertEquals(HttpStatus.STATUS_201.getMessage(), body.getString("msg"));
    }

    @Test
    public void errorResponses() {
        JSONObject body = body(ResultTool.toError(), 500);
        assertFalse(body.getBooleanValue("success"));
        assertEquals(HttpStatus.STATUS_500.getMessage(), body.getString("msg"));

        // An error given code 201 still returns HTTP 500, while 404 passes through; in both cases
        // the message is used as given.
        assertEquals("x", body(ResultTool.toError(201, "x"), 500).getString("msg"));
        assertEquals("x", body(ResultTool.toError(404, "x"), 404).getString("msg"));
        // The {0} slot in the pattern is filled from the extra argument, giving "id missing".
        assertEquals("id missing", body(ResultTool.toError("{0} missing", "id"), 500).getString("msg"));

        IResponseMessage notFound = new IResponseMessage() {
            @Override
            public int getCode() {
                return 404;
            }

            @Override
            public String getMessage() {
                return "{0} 不存在";
            }
        };
        // A custom IResponseMessage supplies both the 404 status and the pattern that "rose"
        // fills.
        body = body(ResultTool.toError(notFound, "rose"), 404);
        assertFalse(body.getBooleanValue("success"));
        assertEquals("rose 不存在", body.getString("msg"));
    }
}

/*
 * Runs the library outside a server. It loads the configuration home, then prints one property,
 * the server.* group, two generated IDs, and the status and JSON entity of one success response
 * and one error response.
 */
package com.caldenor.cole.flower.common;

import java.util.Arrays;

import javax.ws.rs.core.Response;

import com.caldenor.cole.flower.common.config.AppConfig;
import com.caldenor.cole.flower.common.enumeration.HttpStatus;
import com.caldenor.cole.flower.common.tool.IdGenerator;
import com.caldenor.cole.flower.common.tool.ResultTool;

/**
 * 示例：像JAX-RS服务一样使用本库。参数为应用主目录，默认为仓库中的 example/
 *
 */
public class Example {
    public static void main(String[] args) {
        String home = args.length > 0 ? args[0] : "example/";
        // Makes sure the home path ends with a slash, matching how the tests pass a home that ends
        // in a separator.
        AppConfig config = AppConfig.init(home.endsWith("/") ? home : home + "/");
        System.out.println("server.port = " + config.getProperty("server.port"));
        System.out.println("server.* = " + config.getApplicationProperties("server"));
        System.out.println("ids = " + IdGenerator.getId() + ", " + IdGenerator.getId());
        print("toResponse(data, total)", ResultTool.toResponse(Arrays.asList("rose", "lily"), 2));
        print("toError(STATUS_404)", ResultTool.toError(HttpStatus.STATUS_404));
    }

    private static void print(String call, Response response) {
        System.out.println(call + " -> " + response.getStatus() + "\n" + response.getEntity());
    }
}

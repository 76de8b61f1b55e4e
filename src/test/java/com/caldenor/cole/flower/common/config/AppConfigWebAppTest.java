/*
 * Checks that AppConfig.init(null) finds its home through the running web application. A Spring
 * context is started on a mock servlet context whose real paths point into a temporary folder, and
 * the title placeholder must resolve from conf/application.properties there.
 */
package com.caldenor.cole.flower.common.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.support.GenericWebApplicationContext;

public class AppConfigWebAppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void takesHomeFromWebApp() throws IOException {
        AppConfigTest.write(new File(folder.newFolder("conf"), "application.properties"),
                "app.name=flower", "app.title=${app.name} web");
        String home = folder.getRoot().getPath() + File.separator;
        MockServletContext servletContext = new MockServletContext() {
            @Override
            public String getRealPath(String path) {
                // Drops the leading slash, so /conf/x maps to home plus conf/x and / maps to home
                // itself.
                return home + path.substring(1);
            }
        };
        new ContextLoader(new GenericWebApplicationContext()).initWebApplicationContext(servletContext);

        assertEquals("flower web", AppConfig.init(null).getProperty("app.title"));
    }
}

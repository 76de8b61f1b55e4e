/*
 * Checks AppConfig against real files in a temporary folder. One test reads a YAML file under a
 * home's conf folder through init, and the other reads a properties file on its own. Together they
 * cover nested keys, list indexes, empty values, defaults, placeholders, prefix groups and a
 * missing file.
 */
package com.caldenor.cole.flower.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes each argument as one UTF-8 line; the web app test uses it as well.
     */
    static void write(File file, String... lines) throws IOException {
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    @Test
    public void readsHomeFolder() throws IOException {
        write(new File(folder.newFolder("conf"), "application.yml"),
                "server:", "  port: 8080", "  name: flower", "  empty:", "db:", "  hosts: [a, b]");
        AppConfig config = AppConfig.init(folder.getRoot().getPath() + File.separator);
        assertEquals("8080", config.getProperty("server.port"));
        assertEquals("b", config.getProperty("db.hosts[1]"));
        // A key with no value reads as an empty string, not null.
        assertEquals("", config.getProperty("server.empty"));
        assertEquals("none", config.getProperty("server.missing", "none"));

        // With the prefix stripped, server yields three keys: port, name and empty. Passing true
        // as the last argument keeps full keys such as server.port.
        Properties server = config.getApplicationProperties("server");
        assertEquals(3, server.size());
        assertEquals("flower", server.getProperty("name"));
        assertEquals("8080", config.getApplicationProperties("server", true).getProperty("server.port"));
    }

    @Test
    public void readsConfigFileOnItsOwn() throws IOException {
        File file = folder.newFile("db.properties");
        write(file, "db.host=localhost", "db.url=jdbc:h2://${db.host}/flower", "app.name=flower",
                "app.home=${app.root}/flower");
        assertEquals("jdbc:h2://localhost/flower", AppConfig.readConfigAsProperties(file.getPath()).getProperty("db.url"));
        // A placeholder with no matching key is left as written.
        assertEquals("${app.root}/flower", AppConfig.readConfigAsProperties(file.getPath()).getProperty("app.home"));

        Properties db = AppConfig.readConfigAsProperties(file.getPath(), "db", false);
        // Only db.host and db.url fall under the db prefix, so the app.* keys are excluded.
        assertEquals(2, db.size());
        assertEquals("localhost", db.getProperty("host"));

        // A missing file gives empty properties rather than an exception.
        assertTrue(AppConfig.readConfigAsProperties(new File(folder.getRoot(), "missing.yml").getPath()).isEmpty());
    }
}

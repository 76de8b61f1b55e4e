/*
 * Reads a YAML or properties file into a flat Properties table and answers lookups from it,
 * optionally narrowed to keys under a prefix. One lazily created shared instance holds the home
 * path and the loaded table: init records the path, and the first property request loads
 * conf/application.yml under it, or conf/application.properties when that file is absent. The
 * static readConfigAsProperties methods load any file into a separate instance, leaving the shared
 * table alone.
 */
package com.caldenor.cole.flower.common.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.context.ContextLoader;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.parser.ParserException;

public class AppConfig {
    private static final Logger logger = LoggerFactory.getLogger(AppConfig.class);
    private String homePath;
    private Properties props;

    private AppConfig() {
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when SingleBuilder is first touched, so the shared
     * instance is created lazily and once without explicit locking.
     */
    private static class SingleBuilder {
        private static final AppConfig INSTANCE = new AppConfig();
    }

    /**
     * Only the first non-empty path is kept; a later init with another path returns the same
     * instance with its home path unchanged.
     */
    public static AppConfig init(String homeRealPath) {
        String path = SingleBuilder.INSTANCE.homePath;
        if (path == null || path.isEmpty()) {
            SingleBuilder.INSTANCE.homePath = homeRealPath;
        }
        return SingleBuilder.INSTANCE;
    }

    /**
     * Loads once and caches in props; file names are appended directly, so the home path must end
     * with a separator, e.g. "/srv/app/" gives "/srv/app/conf/application.yml".
     */
    public Properties getApplicationProperties() {
        if (props == null) {
            String path = getAppHome() + "conf/application.yml";
            File f = new File(path);
            if (!f.exists()) {
                path = homePath + "conf/application.properties";
            }
            loadProps(path);
        }
        return props;
    }

    public Properties getApplicationProperties(String prefix, boolean keyWithPrefix) {
        Properties properties = getApplicationProperties();
        return filterPropertiesByPrefix(properties, prefix, keyWithPrefix);
    }

    public Properties getApplicationProperties(String prefix) {
        return getApplicationProperties(prefix, false);
    }

    /**
     * A null or empty prefix returns the source table itself. Matching is plain startsWith, so
     * prefix "db" also matches "dbx.url"; stripping removes every "db." in the key, e.g. "db.url"
     * becomes "url", and putIfAbsent keeps one value when stripped keys collide.
     */
    private Properties filterPropertiesByPrefix(Properties sourceProps, String prefix, boolean keyWithPrefix) {
        if (prefix == null || prefix.isEmpty()) {
            return sourceProps;
        }
        Properties newProps = new Properties();
        Set<Object> keys = sourceProps.keySet();
        for (Object key : keys) {
            if (key.toString().startsWith(prefix)) {
                String key1 = keyWithPrefix ? key.toString() : key.toString().replace(prefix + ".", "");
                newProps.putIfAbsent(key1, sourceProps.get(key));
            }
        }
        return newProps;
    }

    /**
     * Uses a throwaway instance so the shared cached table is untouched; a missing file yields an
     * empty table rather than null.
     */
    public static Properties readConfigAsProperties(String configFilePath) {
        AppConfig config = new AppConfig();
        config.loadProps(configFilePath);
        return config.props;
    }

    public static Properties readConfigAsProperties(String configFilePath, String prefix, boolean keyWithPrefix) {
        AppConfig config = new AppConfig();
        config.loadProps(configFilePath);
        return config.filterPropertiesByPrefix(config.props, prefix, keyWithPrefix);
    }

    /**
     * props is replaced by a fresh table first, so a null or empty path or a failed read leaves it
     * empty and non-null, and the lazy getters will not load again. Errors are logged, not thrown.
     */
    private synchronized void loadProps(String configFilePath) {
        props = new Properties();
        if (configFilePath == null || configFilePath.isEmpty()) return;
        FileInputStream in = null;
        // The format is chosen by the path suffix alone: names ending in yml or YML are parsed as
        // YAML, all others as properties.
        boolean isYaml = configFilePath.endsWith("yml") || configFilePath.endsWith("YML");
        try {
            in = new FileInputStream(new File(configFilePath));
            if (isYaml) {
                Yaml yaml = new Yaml();
                Map<String, Object> source = yaml.loadAs(in, Map.class);
                Map<String, Object> result = new LinkedHashMap<>();
                buildFlattenedMap(result, source, null);
                props.putAll(result);
            } else {
                props.load(in);
                for (String key : props.stringPropertyNames()) {
                    String val = props.getProperty(key);
                    if (val != null && val.contains("${")) {
                        props.setProperty(key, tranValue(val));
                    }
                }
            }
        } catch (FileNotFoundException e) {
            logger.error("配置文件未找到");
        } catch (IOException e) {
            logger.error("出现IOException");
        } catch (ParserException e) {
            logger.error("YML文件格式错误：" + e.getMessage());
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                logger.error("properties文件流关闭出现异常");
            }
        }
        logger.info("加载properties文件内容完成...........");
    }

    /**
     * Flattens a YAML tree: nested maps join keys with dots and list items append bracketed
     * indexes, e.g. {db: {hosts: [a, b]}} gives db.hosts[0]=a and db.hosts[1]=b. Other scalars are
     * stored via toString, null as an empty string.
     */
    private void buildFlattenedMap(Map<String, Object> result, Map<String, Object> source, String path) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            String key = entry.getKey();
            if (StringUtils.hasText(path)) {
                if (key.startsWith("[")) {
                    key = path + key;
                } else {
                    key = path + '.' + key;
                }
            }
            Object value = entry.getValue();
            if (value instanceof String) {
                result.put(key, value);
            } else if (value instanceof Map) {
                // Need a compound key
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) value;
                buildFlattenedMap(result, map, key);
            } else if (value instanceof Collection) {
                // Need a compound key
                @SuppressWarnings("unchecked")
                Collection<Object> collection = (Collection<Object>) value;
                int count = 0;
                for (Object object : collection) {
                    buildFlattenedMap(result, Collections.singletonMap("[" + (count++) + "]", object), key);
                }
            } else {
                result.put(key, value != null ? value.toString() : "");
            }
        }
    }

    /**
     * Replaces each ${name} with that property's value, leaving unknown names as they are, and
     * repeats while the text changes; e.g. with base=/opt and dir=${base}/data, "${dir}/x" becomes
     * "${base}/data/x" and then "/opt/data/x".
     */
    private String tranValue(String val) {
        Set<String> set = parseStr(val, "$\\{", "}");
        String newVal = val;
        if (set.isEmpty()) return val;
        for (String st : set) {
            newVal = newVal.replace("${" + st + "}", props.getProperty(st, "${" + st + "}"));
        }
        return newVal.equals(val) ? val : tranValue(newVal);
    }

    /**
     * 文本解析 - 取指定两个字符之间的字符集
     *
     * @param str     String
     * @param lSymbol String
     * @param rSymbol String
     * @return Set
     */
    private static Set<String> parseStr(String str, String lSymbol, String rSymbol) {
        Set<String> set = new HashSet<>();
        // Each symbol gets a backslash prepended; the lookarounds keep delimiters out of the match
        // and the class excludes delimiter characters, so for "${name}" only "name" is captured.
        String regEx = "(?<=\\%s)([^\\%s\\%s]+)(?=\\%s)";
        regEx = String.format(regEx, lSymbol, lSymbol, rSymbol, rSymbol);

        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(str);

        while (m.find()) {
            set.add(m.group());
        }
        return set;
    }

    public String getProperty(String key) {
        return getApplicationProperties().getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        if (null == this.props) getApplicationProperties();
        return props.getProperty(key, defaultValue);
    }

    /**
     * Without a path from init, takes the servlet context's real root path from the current Spring
     * web application context and caches it, so a running web context is required here.
     */
    private String getAppHome() {
        if (homePath != null && !homePath.isEmpty()) {
            return homePath;
        }
        ServletContext context = ContextLoader.getCurrentWebApplicationContext().getServletContext();
        homePath = context.getRealPath("/");
        return homePath;
    }

}

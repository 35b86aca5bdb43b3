/*
 * Stand-in helper of the game SDK: reads vigame.properties (stubs/src/main/resources), the one
 * config that the SDK stand-ins answer from.
 */
package com.libVigame;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StubConfig {
    private static Properties props;

    public static synchronized Properties get() {
        if (props == null) {
            props = new Properties();
            try (InputStream in = StubConfig.class.getResourceAsStream("/vigame.properties")) {
                props.load(in);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("vigame.properties is missing", e);
            }
        }
        return props;
    }

    public static String value(String key, String fallback) {
        return get().getProperty(key, fallback);
    }

    public static int number(String key) {
        return Integer.parseInt(value(key, "0"));
    }

    public static boolean flag(String key) {
        return Boolean.parseBoolean(value(key, "false"));
    }
}

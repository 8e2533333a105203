package config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the I2Wrapper logger, read by Logger2. "writer.file" is the log file name;
 * I2Wrapper.AIPWII_I2WrapperInitialize turns it into a path inside the unpacked data folder.
 */
public final class ConfigStore {
    public static final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    static {
        values.put("writer.file", "i2wrapper.log");
    }

    private ConfigStore() {
    }

    /** The value set for key, or null. */
    public static String get(String key) {
        return values.get(key);
    }
}

// Stand-in for firebase-config (Remote Config, not served here): the fetched values are the settings weldevik.remoteConfig.<key> (Java system properties), read at fetch time and made active by activate().
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final String PREFIX = "weldevik.remoteConfig.";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** In-app defaults: used for keys that have no fetched value. */
    private final Map<String, String> defaults = new HashMap<>();

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads the current values from the settings; they apply after activate(). */
    public synchronized Task<Void> fetch() {
        fetched.clear();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                fetched.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        return Tasks.forResult(null);
    }

    /** Makes the fetched values active; true when they changed. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** The active value, else the default, else "" (as the real SDK's static default). */
    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value != null ? value : "";
    }
}

// Stand-in for firebase-analytics (not served here): keeps what the app hands it in memory instead of sending it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private String userId;
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /** The one instance of the process; context may be null in this stand-in. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }

    /** Recorded only while collection is enabled, as the real SDK drops events otherwise. */
    public synchronized void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(name, params));
        }
    }

    public synchronized void setUserId(String id) {
        this.userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    /** Events logged so far, oldest first: name and parameters. */
    public synchronized List<Map.Entry<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}

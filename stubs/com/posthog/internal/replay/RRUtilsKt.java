// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): sends rrweb events as a "$snapshot" event.
package com.posthog.internal.replay;

import com.posthog.PostHog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RRUtilsKt {
    private RRUtilsKt() {
    }

    /** Captures events through PostHog as "$snapshot" with source "mobile"; an empty list sends nothing. */
    public static void capture(List<? extends RREvent> events) {
        if (events.isEmpty()) {
            return;
        }
        List<Map<String, Object>> snapshot = new ArrayList<>();
        for (RREvent event : events) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", event.type.value);
            item.put("data", event.data);
            item.put("timestamp", event.timestamp);
            snapshot.add(item);
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("$snapshot_data", snapshot);
        properties.put("$snapshot_source", "mobile");
        PostHog.Companion.capture("$snapshot", null, properties, null, null, null);
    }
}

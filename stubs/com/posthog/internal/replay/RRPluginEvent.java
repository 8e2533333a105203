// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): an rrweb plugin event such as a console log line.
package com.posthog.internal.replay;

import java.util.LinkedHashMap;
import java.util.Map;

public class RRPluginEvent extends RREvent {
    public RRPluginEvent(String plugin, Map<String, ?> payload, long timestamp) {
        super(RREventType.Plugin, data(plugin, payload), timestamp);
    }

    private static Map<String, Object> data(String plugin, Map<String, ?> payload) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("plugin", plugin);
        data.put("payload", payload);
        return data;
    }
}

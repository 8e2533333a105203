// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): writes RRIncrementalSource as its number and reads it back.
package com.posthog.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.posthog.PostHogConfig;
import com.posthog.internal.replay.RRIncrementalSource;

import java.lang.reflect.Type;

public final class GsonRRIncrementalSourceSerializer implements JsonSerializer<RRIncrementalSource>, JsonDeserializer<RRIncrementalSource> {
    private final PostHogConfig config;

    public GsonRRIncrementalSourceSerializer(PostHogConfig config) {
        this.config = config;
    }

    @Override
    public JsonElement serialize(RRIncrementalSource src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.value);
    }

    /** An unreadable or unknown value gives null and is logged. */
    @Override
    public RRIncrementalSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return RRIncrementalSource.fromValue(json.getAsInt());
        } catch (RuntimeException e) {
            config.getLogger().log(json + " isn't a known type: " + e + ".");
            return null;
        }
    }
}

// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): writes RREventType as its number and reads it back.
package com.posthog.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.posthog.PostHogConfig;
import com.posthog.internal.replay.RREventType;

import java.lang.reflect.Type;

public final class GsonRREventTypeSerializer implements JsonSerializer<RREventType>, JsonDeserializer<RREventType> {
    private final PostHogConfig config;

    public GsonRREventTypeSerializer(PostHogConfig config) {
        this.config = config;
    }

    @Override
    public JsonElement serialize(RREventType src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.value);
    }

    /** An unreadable or unknown value gives null and is logged. */
    @Override
    public RREventType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return RREventType.fromValue(json.getAsInt());
        } catch (RuntimeException e) {
            config.getLogger().log(json + " isn't a known type: " + e + ".");
            return null;
        }
    }
}

// Stand-in for posthog-android 3.11 session replay (not served here; 3.0.0 has no replay): writes RRMouseInteraction as its number and reads it back.
package com.posthog.internal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.posthog.PostHogConfig;
import com.posthog.internal.replay.RRMouseInteraction;

import java.lang.reflect.Type;

public final class GsonRRMouseInteractionsSerializer implements JsonSerializer<RRMouseInteraction>, JsonDeserializer<RRMouseInteraction> {
    private final PostHogConfig config;

    public GsonRRMouseInteractionsSerializer(PostHogConfig config) {
        this.config = config;
    }

    @Override
    public JsonElement serialize(RRMouseInteraction src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.value);
    }

    /** An unreadable or unknown value gives null and is logged. */
    @Override
    public RRMouseInteraction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return RRMouseInteraction.fromValue(json.getAsInt());
        } catch (RuntimeException e) {
            config.getLogger().log(json + " isn't a known type: " + e + ".");
            return null;
        }
    }
}

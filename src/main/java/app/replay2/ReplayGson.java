package app.replay2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.posthog.PostHogConfig;
import com.posthog.internal.GsonDateTypeAdapter;
import com.posthog.internal.GsonNumberPolicy;
import com.posthog.internal.GsonRREventTypeSerializer;
import com.posthog.internal.GsonRRIncrementalSourceSerializer;
import com.posthog.internal.GsonRRMouseInteractionsSerializer;
import com.posthog.internal.replay.RREventType;
import com.posthog.internal.replay.RRIncrementalSource;
import com.posthog.internal.replay.RRMouseInteraction;

import java.util.Date;

public final class ReplayGson {

  public final Gson gson;

  public ReplayGson(PostHogConfig config) {
    GsonBuilder builder = new GsonBuilder();
    // Untyped JSON numbers are read as Int, Long or Double as they fit, not always as Double.
    builder.setObjectToNumberStrategy(new GsonNumberPolicy());
    // Builds one Gson in which Date and the replay enum types are written through the config-aware
    // adapters registered below.
    builder.registerTypeAdapter(Date.class, new GsonDateTypeAdapter(config));
    builder.setLenient();
    // Each replay enum type gets its own serializer. A type left unregistered falls back to Gson's
    // default enum handling.
    builder.registerTypeAdapter(RREventType.class, new GsonRREventTypeSerializer(config));
    builder.registerTypeAdapter(RRIncrementalSource.class, new GsonRRIncrementalSourceSerializer(config));
    builder.registerTypeAdapter(RRMouseInteraction.class, new GsonRRMouseInteractionsSerializer(config));
    // Create the custom Gson instance with the type adapters registered.
    gson = builder.create();
  }
}

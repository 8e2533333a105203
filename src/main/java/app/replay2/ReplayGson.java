package app.replay2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.posthog.internal.GsonDateTypeAdapter;
import com.posthog.internal.GsonRREventTypeSerializer;
import com.posthog.internal.GsonRRIncrementalSourceSerializer;
import com.posthog.internal.GsonRRMouseInteractionsSerializer;
import com.posthog.internal.replay.RREventType;
import com.posthog.internal.replay.RRIncrementalSource;
import com.posthog.internal.replay.RRMouseInteraction;

import java.util.Date;

import app.util3.AppHelpers;

public final class ReplayGson {

  public final Gson gson;

  public ReplayGson(he.c_2 config) {
    GsonBuilder builder = new GsonBuilder();
    builder.m = new AppHelpers();
    // Builds one Gson in which Date and the replay enum types are written through the config-aware
    // adapters registered below.
    builder.b(new GsonDateTypeAdapter(config), Date.class);
    builder.k = true;
    // Each replay enum type gets its own serializer. A type left unregistered falls back to Gson's
    // default enum handling.
    builder.b(new GsonRREventTypeSerializer(config), RREventType.class);
    builder.b(new GsonRRIncrementalSourceSerializer(config), RRIncrementalSource.class);
    builder.b(new GsonRRMouseInteractionsSerializer(config), RRMouseInteraction.class);
    // Create the custom Gson instance with the type adapters registered.
    gson = builder.create();
  }
}

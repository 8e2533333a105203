/*
 * Registers a fixed set of singletons per class: this class, EventEnvelope and EventRecord each
 * map to one INSTANCE object. The maps and ConfigHolder.DEFAULT go into one p0_2 held in registry.
 */
package app.util;

import com.google.android.gms.internal.mlkit_vision_face_bundled.p0_2;

import java.util.HashMap;

import app.util2.ConfigHolder;
import encoding.ValueEncoder;
import events.EventEnvelope;
import events.EventRecord;

public abstract class ClassRegistry {
  public static final p0_2 registry;

  // Per-type encoders, with a default encoder for any other type.
  static {
    HashMap modules = new HashMap<>();
    HashMap requiredArgs = new HashMap<>();
    ValueEncoder helper = ConfigHolder.DEFAULT;

    Class<?> key0 = ClassRegistry.class;
    Object value0 = CropTouchListener.INSTANCE;
    modules.put(key0, value0);
    requiredArgs.remove(key0);

    Class<?> key1 = EventEnvelope.class;
    Object value1 = CursorAdapterBase.INSTANCE;
    modules.put(key1, value1);
    requiredArgs.remove(key1);

    Class<?> key2 = EventRecord.class;
    Object value2 = PlaceholderClick.INSTANCE;
    modules.put(key2, value2);
    requiredArgs.remove(key2);

    // Both maps are copied into new HashMaps before being passed on. requiredArgs is still empty
    // here, because entries are only ever removed from it.
    registry = new p0_2(new HashMap<>(modules), new HashMap<>(requiredArgs), helper, 2);
  }
}

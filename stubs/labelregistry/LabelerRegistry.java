// Stand-in for ML Kit image labeling (not served here): the labeler factories registered per options class.
package labelregistry;

import com.google.firebase.inject.Provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LabelerRegistry {
    public final Map<Class<?>, Provider<?>> providers = new ConcurrentHashMap<>();
}

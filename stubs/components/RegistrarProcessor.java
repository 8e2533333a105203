// Stand-in for firebase-components internals (the component tracing hooks ML Kit uses): rewrites the components a registrar declares before they are registered.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List<ComponentSpec> getComponentsWithNames(ComponentRegistrar registrar);
}

// Stand-in for firebase-components internals (the component tracing hooks ML Kit uses): builds a component instance from the container.
package components;

import com.google.firebase.components.ComponentContainer;

public interface InstanceFactory {
    Object startCleaner(ComponentContainer container);
}

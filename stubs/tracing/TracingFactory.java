// Stand-in for firebase-components internals (the component tracing hooks ML Kit uses): wraps a named component's factory so that building it can be traced under its name.
package tracing;

import android.os.Trace;

import components.ComponentSpec;

public final class TracingFactory {
    public final int kind;
    public final ComponentSpec component;
    public final String name;

    public TracingFactory(int kind, ComponentSpec component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }

    /** Runs body inside a trace section named after the component. */
    public Object trace(java.util.function.Supplier<Object> body) {
        Trace.beginSection(name);
        try {
            return body.get();
        } finally {
            Trace.endSection();
        }
    }
}

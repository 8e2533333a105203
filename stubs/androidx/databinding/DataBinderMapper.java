// Stand-in for androidx.databinding:databinding-runtime (DataBinderMapper): maps a layout id to the
// generated binding class of that layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a layout with one root view, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose roots are several views (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Other mappers (libraries' layouts) to consult as well. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

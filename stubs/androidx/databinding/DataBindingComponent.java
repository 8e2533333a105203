// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent): the app declares no
// binding adapters, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

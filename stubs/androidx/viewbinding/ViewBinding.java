// Stand-in for androidx.databinding:viewbinding (ViewBinding): a binding exposes its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

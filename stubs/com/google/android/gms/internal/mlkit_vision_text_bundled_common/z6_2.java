// Stand-in for ML Kit text recognition (bundled) internals (not served here): the helper R8 moved into this class, which hands out the owner's saved-state handles view model.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStoreOwner;

public final class z6_2 {
    private z6_2() {
    }

    public static SavedStateHandlesVM c(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}

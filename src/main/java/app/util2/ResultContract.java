/*
 * Base for activity-result contracts: subclasses build the launch Intent and parse the returned
 * Intent together with its result code.
 */
package app.util2;

import android.content.Intent;

import androidx.activity.l_2;
import androidx.fragment.app.c0_2;

import jvm.Intrinsics;

public abstract class ResultContract {
    public abstract Intent createIntent(l_2 context, Object input);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * The default checks context through Intrinsics.f and offers no synchronous result.
     */
    public c0_2 getSynchronousResult(l_2 context, Object input) {
        Intrinsics.f(context, "context");
        return null;
    }
}

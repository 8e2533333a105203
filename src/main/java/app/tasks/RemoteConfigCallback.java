/*
 * Checks the installed build against version codes held in Firebase Remote Config through a
 * two-step chain of completion listeners. checkAppVersion sets empty defaults and attaches a mode
 * 0 instance. When that completes, mode 0 starts a fetch and attaches a mode 1 instance, which
 * activates the fetched values and compares them with the constant 62. Each instance passes the
 * same config object and Context along the chain.
 */
package app.tasks;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.r9_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigCallback implements OnCompleteListener {
    /**
     * Chooses the step that onComplete performs: 0 starts the fetch, and any other value runs the
     * comparison.
     */
    public final int mode;
    public final FirebaseRemoteConfig remoteConfig;
    public final Context context;

    public RemoteConfigCallback(FirebaseRemoteConfig remoteConfigStore, Context context, int i) {
        this.mode = i;
        this.remoteConfig = remoteConfigStore;
        this.context = context;
    }

    /**
     * Starts the app-version check from a screen (the prompt needs a live activity): once the
     * defaults are set, mode 0 fetches and mode 1 compares the versions.
     */
    public static void checkAppVersion(Context context) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(new java.util.HashMap<>())
                .addOnCompleteListener(new RemoteConfigCallback(remoteConfig, context, 0));
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.mode;
        Context context = this.context;
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(task, "it");
                // Mode 0 doesn't check whether setting the defaults succeeded; it always goes on
                // to fetch.
                remoteConfig.fetch().addOnCompleteListener(new RemoteConfigCallback(remoteConfig, context, 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(task, "task");
                // The fetched values are activated only when the fetch succeeded. The version
                // check below runs either way.
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                }
                try {
                    // A missing or non-numeric value makes parseInt throw NumberFormatException,
                    // which the catch below prints, so r9_2.k is not called.
                    String latestVersionText =
                            remoteConfig.getString("android_app_latest_version_code");
                    int latestVersion = Integer.parseInt(latestVersionText);
                    String minimumVersionText =
                            remoteConfig.getString("android_app_minimum_version_code");
                    int minimumVersion = Integer.parseInt(minimumVersionText);
                    // The minimum code is checked first, so when both codes exceed 62 only the
                    // call with true happens. For example, minimum 63 and latest 70 give
                    // r9_2.k(context, true); minimum 10 and latest 70 give r9_2.k(context, false);
                    // both at or below 62 give no call.
                    if (62 < minimumVersion) {
                        r9_2.k(context, true);
                    } else if (62 < latestVersion) {
                        r9_2.k(context, false);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}

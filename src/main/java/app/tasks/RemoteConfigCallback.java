package app.tasks;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.r9_2;

import e7.g_2;
import e7.q;

import app.bluetooth.task.ConfigApplyTask;

import camera.WhiteBalanceMode;

import config.RemoteConfigStore;

import executor.SharedExecutor;

import fetch.ConfigFetcher;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import request.FetchRequest;

import app.util2.m_2;

/**
 * One class serves two chained steps, chosen by mode: 0 starts a fetch and 1 handles its result.
 */
public final class RemoteConfigCallback implements e7.c_2 {
    public final int mode;
    public final RemoteConfigStore remoteConfig;
    public final Context context;

    public RemoteConfigCallback(RemoteConfigStore remoteConfigStore, Context context, int i) {
        this.mode = i;
        this.remoteConfig = remoteConfigStore;
        this.context = context;
    }

    @Override
    public final void a(g_2 task) {
        int i = this.mode;
        Context context = this.context;
        RemoteConfigStore remoteConfig = this.remoteConfig;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(task, "it");
                ConfigFetcher configFetcher = remoteConfig.fetcher;
                configFetcher.getClass();
                // The fetch-type header goes into a copy so the fetcher's default headers stay
                // unchanged.
                HashMap map = new HashMap<>(configFetcher.defaultHeaders);
                map.put("X-Firebase-RC-Fetch-Type", "BASE/1");
                g_2 cachedTask = configFetcher.client.prepare();
                FetchRequest fetchRequest = new FetchRequest(configFetcher, map);
                cachedTask
                        .e(configFetcher.executor, fetchRequest)
                        .j(SharedExecutor.INSTANCE, new WhiteBalanceMode(10))
                        .k(new RemoteConfigCallback(remoteConfig, context, 1));
                return;
            default:
                Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(task, "task");
                // The stored configs are combined and applied only when task.i() holds. The
                // version check below runs either way.
                if (task.i()) {
                    g_2 activeTask = remoteConfig.activeProvider.get();
                    g_2 defaultTask = remoteConfig.defaultProvider.get();
                    q combinedTask = m_2.j(activeTask, defaultTask);
                    ConfigApplyTask applyTask =
                            new ConfigApplyTask(remoteConfig, activeTask, defaultTask, 8);
                    combinedTask.e(remoteConfig.executor, applyTask);
                }
                try {
                    String latestVersionText =
                            remoteConfig.getString("android_app_latest_version_code");
                    // Non-numeric or empty values throw. The catch then logs the error and calls
                    // nothing, and a bad latest value means the minimum is never read.
                    int latestVersion = Integer.parseInt(latestVersionText);
                    String minimumVersionText =
                            remoteConfig.getString("android_app_minimum_version_code");
                    int minimumVersion = Integer.parseInt(minimumVersionText);
                    // A minimum above 62 takes precedence and calls r9_2.k with true. Otherwise
                    // only a latest above 62 calls it with false. If neither holds, nothing is
                    // called.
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

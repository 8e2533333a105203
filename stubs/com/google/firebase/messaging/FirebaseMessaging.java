// Stand-in for firebase-messaging (not served here): the registration token is made on this machine (random, one per
// process) and only the auto-init flag is kept; messages reach the app through FirebaseMessagingService's start command.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private volatile boolean autoInitEnabled = true;

    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        this.autoInitEnabled = enable;
    }

    /** This install's registration token: 32 random bytes, URL-safe Base64, made on first request. */
    public Task<String> getToken() {
        try {
            return Tasks.forResult(blockingGetToken());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Blocking form of getToken. */
    public synchronized String blockingGetToken() throws IOException {
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        return token;
    }
}

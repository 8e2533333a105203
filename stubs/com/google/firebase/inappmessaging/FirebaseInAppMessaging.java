// Stand-in for firebase-inappmessaging (not served here): keeps the registered listeners; no campaigns are ever fetched or shown, so they are never called.
package com.google.firebase.inappmessaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    /**
     * These maps only hold the listeners; this stub never fetches or shows a message, so unlike
     * the real SDK none is ever called.
     */
    private final Map<FirebaseInAppMessagingImpressionListener, Boolean> impressionListeners = new ConcurrentHashMap<>();
    private final Map<FirebaseInAppMessagingClickListener, Boolean> clickListeners = new ConcurrentHashMap<>();
    private final Map<FirebaseInAppMessagingDismissListener, Boolean> dismissListeners = new ConcurrentHashMap<>();

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void addImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
        impressionListeners.put(listener, Boolean.TRUE);
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.put(listener, Boolean.TRUE);
    }

    public void addDismissListener(FirebaseInAppMessagingDismissListener listener) {
        dismissListeners.put(listener, Boolean.TRUE);
    }

    public void removeImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
        impressionListeners.remove(listener);
    }

    public void removeClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.remove(listener);
    }

    public void removeDismissListener(FirebaseInAppMessagingDismissListener listener) {
        dismissListeners.remove(listener);
    }
}

package app.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.posthog.internal.PostHogCalendarDateProvider;
import com.posthog.internal.PostHogDateProvider;
import com.posthog.internal.replay.RREvent;
import com.posthog.internal.replay.RREventType;
import com.posthog.internal.replay.RRIncrementalSource;
import com.posthog.internal.replay.RRMouseInteraction;
import com.posthog.internal.replay.RRUtilsKt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Session replay: records touches on the app's windows and sends them to PostHog as rrweb events
 * while a session is active. The window hooks are installed by RootViewsChangedListener and
 * TouchInteractionListener.
 */
public final class SessionRecorder {

    /** Replay settings: the on/off switch, the clock and the logger for failures. */
    public static final class Config {
        public volatile boolean enabled = true;
        public final PostHogDateProvider clock = new PostHogCalendarDateProvider();
        public final Logger logger = new Logger();
    }

    /** Writes replay failures to logcat under the tag "PostHog". */
    public static final class Logger {
        public void log(String message) {
            Log.d("PostHog", message);
        }
    }

    /** The main-thread handler draw listeners are removed on. */
    public static final class HandlerHolder {
        public final Object handler = new Handler(Looper.getMainLooper());
    }

    public final Context ctx;
    public final Config config = new Config();
    public final HandlerHolder handlerHolder = new HandlerHolder();
    public final TouchInteractionListener touchListener = new TouchInteractionListener(this);
    public final RootViewsChangedListener rootViewsListener = new RootViewsChangedListener(this);
    /** Decor views being recorded, each with the draw listener installed on it. */
    public final WeakHashMap<View, ViewTreeObserver.OnDrawListener> rootViews = new WeakHashMap<>();

    private volatile boolean sessionActive;

    public SessionRecorder(Context ctx) {
        this.ctx = ctx;
    }

    public void startSession() {
        sessionActive = true;
    }

    public void endSession() {
        sessionActive = false;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * Sends one touch as an incremental snapshot: the interaction kind and the touch position in
     * dp, at timestamp (milliseconds since the epoch).
     */
    public static void recordTouchInteraction(SessionRecorder recorder, long timestamp, MotionEvent event,
                                              RRMouseInteraction type) {
        float density = recorder.ctx.getResources().getDisplayMetrics().density;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("source", RRIncrementalSource.MouseInteraction.value);
        data.put("type", type.value);
        data.put("x", Math.round(event.getRawX() / density));
        data.put("y", Math.round(event.getRawY() / density));
        RRUtilsKt.capture(Collections.singletonList(new RREvent(RREventType.IncrementalSnapshot, data, timestamp)));
    }
}

/*
 * Reacts to root views being added to or removed from the screen for session replay. On add, a
 * newly attached phone window gets a decor-ready action and the recorder's touch interceptor. On
 * removal, the decor view's draw listener, the touch interceptor and its entry in the recorder's
 * weak map are undone. Any exception is logged, not thrown, so a failure here does not break
 * window handling.
 */
package app.replay;

import actions.ActionLambda;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import curtains.WindowsKt;

import java.util.WeakHashMap;

public final class RootViewsChangedListener {

    public final SessionRecorder recorder;

    public RootViewsChangedListener(SessionRecorder sessionRecorder) {
        this.recorder = sessionRecorder;
    }

    public final void handleRootViewChange(View rootView, boolean added) {
        SessionRecorder sessionRecorder = this.recorder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionRecorder, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootView, "view");
        TouchInteractionListener touchListener = sessionRecorder.touchListener;
        try {
            if (added) {
                Window window = WindowsKt.getPhoneWindow(rootView);
                // Only phone windows with an attach count of 0 are hooked, which keeps later
                // re-attachments from adding the interceptor again.
                if (window != null && WindowsKt.getWindowAttachCount(rootView) == 0) {
                    ActionLambda dialogReplayTouchFunction = new ActionLambda(sessionRecorder, 2, window);
                    // Runs now when the decor view exists; otherwise curtains runs it once the
                    // decor view is ready.
                    WindowsKt.onDecorViewReady(window, dialogReplayTouchFunction);
                    WindowsKt.getTouchEventInterceptors(window).add(touchListener);
                    return;
                }
                return;
            }
            // On removal the window is looked up again from rootView, and views without a phone
            // window are ignored.
            Window window2 = WindowsKt.getPhoneWindow(rootView);
            if (window2 == null) {
                return;
            }
            View decorView = window2.peekDecorView();
            if (decorView != null) {
                WeakHashMap<View, ViewTreeObserver.OnDrawListener> weakHashMap = sessionRecorder.rootViews;
                ViewTreeObserver.OnDrawListener rootViewState = weakHashMap.get(decorView);
                // Cleanup only happens for decor views the recorder registered in rootViews;
                // unknown views are left untouched.
                if (rootViewState != null) {
                    // The draw listener is removed on the main thread, and only while the view is
                    // still attached and its tree observer alive.
                    if (ViewCompat.isAttachedToWindow(decorView) && decorView.getViewTreeObserver().isAlive()) {
                        ((Handler) sessionRecorder.handlerHolder.handler).post(
                                () -> decorView.getViewTreeObserver().removeOnDrawListener(rootViewState));
                    }
                    Window decorWindow = WindowsKt.getPhoneWindow(decorView);
                    if (decorWindow != null) {
                        WindowsKt.getTouchEventInterceptors(decorWindow).remove(touchListener);
                    }
                    // The map entry is dropped even when the draw listener was not removed because
                    // the view was already detached.
                    weakHashMap.remove(decorView);
                }
            }
        } catch (Throwable error) {
            sessionRecorder.config.logger.log("Session Replay OnRootViewsChangedListener failed: " + error + ".");
        }
    }
}

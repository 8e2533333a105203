package app.replay;

import actions.ActionLambda;

import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.emoji2.text.n_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.k7_2;

import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RootViewsChangedListener {

    public final SessionRecorder recorder;

    public RootViewsChangedListener(SessionRecorder sessionRecorder) {
        this.recorder = sessionRecorder;
    }

    /**
     * On add, hooks the root's window. On removal, detaches the touch listener and forgets the
     * decor view. Throwables inside the try are logged and never reach the caller.
     */
    public final void handleRootViewChange(View rootView, boolean added) {
        SessionRecorder sessionRecorder = this.recorder;
        lb.b_2.f(sessionRecorder, "this$0");
        lb.b_2.f(rootView, "view");
        TouchInteractionListener touchListener = sessionRecorder.touchListener;
        try {
            if (added) {
                Window window = eh.g_2.a(rootView);
                // Root views that have no window are skipped.
                if (window != null && b.a_2.windowAttachCount(rootView) == 0) {
                    ActionLambda dialogReplayTouchFunction = new ActionLambda(sessionRecorder, 2, window);
                    View peekDecorView = window.peekDecorView();
                    // The decor view may not exist yet. In that case the function goes into a
                    // callback added to the window's list instead of running now.
                    if (peekDecorView != null) {
                        dialogReplayTouchFunction.invoke(peekDecorView);
                    } else {
                        ni.c_2 holder = fh.e_2.t;
                        k7_2 callbacks = pb.a_2.l(window);
                        ((CopyOnWriteArrayList) callbacks.s).add(new eh.f_2(callbacks, window, dialogReplayTouchFunction));
                    }
                    ni.c_2 holder2 = fh.e_2.t;
                    ((CopyOnWriteArrayList) pb.a_2.l(window).q).add(touchListener);
                    return;
                }
                return;
            }
            Window window2 = eh.g_2.a(rootView);
            if (window2 == null) {
                return;
            }
            // peekDecorView never creates the decor view, so a window without one is left alone.
            View decorView = window2.peekDecorView();
            if (decorView != null) {
                WeakHashMap weakHashMap = sessionRecorder.rootViews;
                Object obj = weakHashMap.get(decorView);
                le.e_2 rootViewState = (le.e_2) obj;
                // Only decor views tracked in rootViews are cleaned up. Removing an untracked one
                // does nothing.
                if (rootViewState != null) {
                    if (t6.x0_2.j(decorView)) {
                        ((Handler) sessionRecorder.handlerHolder.handler).post(new n_2(decorView, rootViewState, sessionRecorder, 6));
                    }
                    Window decorWindow = eh.g_2.a(decorView);
                    if (decorWindow != null) {
                        ni.c_2 holder3 = fh.e_2.t;
                        ((CopyOnWriteArrayList) pb.a_2.l(decorWindow).q).remove(touchListener);
                    }
                    // The entry is dropped whether or not the cleanup was posted.
                    weakHashMap.remove(decorView);
                }
            }
        } catch (Throwable error) {
            sessionRecorder.config.logger.log("Session Replay OnRootViewsChangedListener failed: " + error + ".");
        }
    }
}

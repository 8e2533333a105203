/*
 * Replays analytics events given as a JSON object into the analytics logger, then clears the
 * AnalyticsLogStore. create builds a fresh copy bound to a new continuation, invoke runs that copy
 * once with Unit, and invokeSuspend does all the work synchronously without ever suspending. Each
 * top-level key names an AnalyticsEvent constant, and its nested object becomes a Bundle of string
 * parameters that the matching logger call reads with defaults. The store is cleared only after
 * every event is handled; any failure propagates unchanged and leaves the log in place.
 */
package app.startup;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity;
import com.dordato.weldevikWideEvo.utils.PermissionState;
import com.dordato.weldevikWideEvo.utils.PrintMode;

import java.util.ArrayList;
import java.util.Iterator;

import analytics.AnalyticsEvent;
import analytics.AnalyticsLogStore;
import app.analytics.StartType;

import app.util3.AnalyticsManager;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class StartupConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivacyPolicyActivity activity;
    public final Context context;
    public final JSONObject settings;
    public final AnalyticsLogStore handler;

    public StartupConfigCoroutine(JSONObject settings, PrivacyPolicyActivity activity, Context context, AnalyticsLogStore handler, Continuation continuation) {
        super(2, continuation);
        this.settings=settings;
        this.activity=activity;
        this.context=context;
        this.handler=handler;
    }

    @NotNull
    @Override
    public final Continuation create(Object value, @NotNull Continuation continuation) {
        return new StartupConfigCoroutine(settings, activity, context, handler, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation works on a new instance, so the captured settings, activity, context and
        // store are reused but no per-run state leaks between calls.
        return ((StartupConfigCoroutine)create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        AnalyticsEvent event;
        int eventIndex;
        String permissionValue;
        String photosValue;
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the coroutine was resumed with a failure result, this rethrows it before any
            // event is processed.
            ResultKt.throwOnFailure(value);
            JSONObject json = settings;

            Iterator<String> keys = json.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            while (keys.hasNext()) {
                String next = keys.next();
                Intrinsics.checkNotNull(next);
                // The key must be the exact name of an AnalyticsEvent constant; an unknown key
                // makes valueOf throw IllegalArgumentException, which aborts the whole replay.
                event = AnalyticsEvent.valueOf(next);
                JSONObject eventJson = json.getJSONObject(next);
                BaseBundle bundle = new Bundle();
                Iterator<String> eventKeys = eventJson.keys();
                Intrinsics.checkNotNullExpressionValue(eventKeys, "keys(...)");
                // All parameters are stored as strings, so the logger calls below only ever read
                // string values from the bundle.
                while (eventKeys.hasNext()) {
                    String paramKey = eventKeys.next();
                    bundle.putString(paramKey, eventJson.getString(paramKey));
                }
                // Dispatch is by enum position: the first constant logs an app start, the second
                // the permission states, the third the app settings; later constants are ignored.
                switch (event.ordinal()) {
                    case 0: {
                        eventIndex = 1;
                        PrivacyPolicyActivity.Companion launcher = PrivacyPolicyActivity.Companion;
                        String startTypeValue = bundle.getString("start_type", "home");
                        StartType type = StartType.HOME;
                        String startTypeDetail = bundle.getString("start_type_detail");
                        String installId = bundle.getString("fb_install_id", "");
                        ArrayList fcmTokens = new ArrayList();
                        // Tokens are read as fcm_token_1, fcm_token_2 and so on until the first
                        // missing index; for example with fcm_token_1, fcm_token_2 and fcm_token_4
                        // present, only the first two are logged because fcm_token_3 stops the
                        // loop.
                        while(true) {
                            String token = bundle.getString("fcm_token_" + eventIndex);
                            if (token == null) {
                                break;
                            }
                            fcmTokens.add(token);
                            eventIndex++;
                        }
                        AnalyticsManager.getLogger().logAppStart(context, startTypeValue, startTypeDetail, installId, (String[]) fcmTokens.toArray(new String[0]));
                        break;
                    }
                    case 1: {
                        PrivacyPolicyActivity.Companion launcher = PrivacyPolicyActivity.Companion;
                        activity.getClass();
                        PermissionState permissionState = PermissionState.DENIED;
                        // Any permission missing from the bundle is reported with the value of
                        // PermissionState.DENIED.
                        permissionValue = bundle.getString("bluetooth", permissionState.getValue());
                        String notificationValue = bundle.getString("notification", permissionState.getValue());
                        photosValue = bundle.getString("photos", permissionState.getValue());

                        AnalyticsManager.getLogger().logPermissions(context, permissionValue, notificationValue, photosValue);
                        break;
                    }
                    case 2: {
                        PrivacyPolicyActivity.Companion launcher = PrivacyPolicyActivity.Companion;
                        activity.getClass();
                        PrintMode mode = PrintMode.RICH;
                        // A missing print_mode falls back to the value of PrintMode.RICH.
                        permissionValue = bundle.getString("print_mode", mode.getValue());

                        AnalyticsManager.getLogger().logAppSettings(context, permissionValue);
                        break;
                    }
                    // Constants past the third still have their parameters parsed but produce no
                    // log call.
                    default:
                        break;
                }
            }
            AnalyticsLogStore analyticsLogStore = handler;
            Context context = this.context;

            analyticsLogStore.getClass();
            // Runs only after the loop finishes without error, so events are never cleared unless
            // every entry was replayed.
            analyticsLogStore.clearLog(context);
            return Unit.INSTANCE;
        }
        catch (Throwable thrown){
            // Lets checked exceptions such as JSONException escape without being wrapped, so
            // callers see the original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked JSON errors, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

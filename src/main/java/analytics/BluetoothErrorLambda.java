/*
 * A one-argument function that turns a Bluetooth connect error code or a disconnect cause into an
 * analytics event sent through the wrapped AnalyticsLogger.
 */
package analytics;

import com.dordato.weldevikWideEvo.utils.Cause;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BluetoothErrorLambda extends Lambda implements Function1 {
    public final int index;
    public final AnalyticsLogger manager;

    public BluetoothErrorLambda(AnalyticsLogger analyticsLogger, int i) {
        super(1);
        this.index = i;
        this.manager = analyticsLogger;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        AnalyticsLogger analyticsLogger = this.manager;
        // Index 0 expects a String and sends BT_CONNECT_FAILURE with it under "error_code"; any
        // other index expects a Cause and sends BT_DISCONNECT with its value under "cause". A null
        // argument throws NullPointerException.
        switch (i) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "errorCode");
                analyticsLogger.sendEvent(AnalyticsEvent.BT_CONNECT_FAILURE, MapsKt.mapOf(new Pair("error_code", str)));
                return unit;
            default:
                Cause cause = (Cause) obj;
                Intrinsics.checkNotNullParameter(cause, "cause");
                analyticsLogger.sendEvent(AnalyticsEvent.BT_DISCONNECT, MapsKt.mapOf(new Pair("cause", cause.getValue())));
                return unit;
        }
    }
}

package analytics;

import com.dordato.weldevikWideEvo.utils.Cause;

import app.util2.h0_2;

/**
 * Index 0 expects a String error code and sends BT_CONNECT_FAILURE under "error_code". Any other
 * index expects a Cause and sends BT_DISCONNECT with its value under "cause". A wrong argument
 * type throws ClassCastException.
 */
public final class BluetoothErrorLambda extends aj.i_2 implements zi.l_2 {
    public final int index;
    public final AnalyticsLogger manager;

    public BluetoothErrorLambda(AnalyticsLogger analyticsLogger, int i) {
        super(1);
        this.index = i;
        this.manager = analyticsLogger;
    }

    @Override
    public final Object invoke(Object obj) {
        ni.k_2 unit = ni.k_2.a;
        int i = this.index;
        AnalyticsLogger analyticsLogger = this.manager;
        switch (i) {
            case 0:
                String str = (String) obj;
                lb.b_2.f(str, "errorCode");
                analyticsLogger.sendEvent(AnalyticsEvent.BT_CONNECT_FAILURE, h0_2.g(new ni.f_2("error_code", str)));
                return unit;
            default:
                Cause cause = (Cause) obj;
                lb.b_2.f(cause, "cause");
                analyticsLogger.sendEvent(AnalyticsEvent.BT_DISCONNECT, h0_2.g(new ni.f_2("cause", cause.getValue())));
                return unit;
        }
    }
}

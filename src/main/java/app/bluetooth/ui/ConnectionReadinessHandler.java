/*
 * Waits until two events have both happened, in either order, before calling verifySerial on the
 * dialog. A View click sets isSerialValid, and a String callback sets isBusy. Each callback checks
 * the other flag, so verification starts on whichever event comes second, and runs again on any
 * later event. The String's content is never read.
 */
package app.bluetooth.ui;

public final class ConnectionReadinessHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final app.bluetooth.ui.SerialNumberDialog screen;
    public final int action;

    @Override
    public final Object invoke(Object p1) {
        // Action 0 treats the argument as a View; every other action treats it as a String.
        switch (this.action) {
            case 0:
                return this.invoke((android.view.View) p1);
            default:
                return this.invoke((String) p1);
        }
    }

    public ConnectionReadinessHandler(app.bluetooth.ui.SerialNumberDialog screen, int action) {
        super(1);
        this.action = action;
        this.screen = screen;
    }

    public final Object invoke(android.view.View it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it , "it");
        screen.isSerialValid = true;
        if (screen.isBusy)
            app.bluetooth.ui.SerialNumberDialog.verifySerial(screen);
        return kotlin.Unit.INSTANCE;
    }

    public final Object invoke(String it) {
        screen.isBusy = true;
        if(screen.isSerialValid)
            app.bluetooth.ui.SerialNumberDialog.verifySerial(screen);
        return kotlin.Unit.INSTANCE;
    }

}

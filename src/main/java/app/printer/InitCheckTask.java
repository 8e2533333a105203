/*
 * Singleton check run before a feature that needs a specific printer model. It passes only when
 * checkReady succeeds, device info is present and its model name equals "FI028". In every failing
 * case the callback gets a status and false is returned; success calls nothing.
 */
package app.printer;

import kotlin.jvm.internal.Intrinsics;

import weldevik.info.WeldevikInfo;

public final class InitCheckTask extends WeldevikTask {
    public static final InitCheckTask INSTANCE = new InitCheckTask();

    public final boolean checkSupported(TaskCallback taskCallback) {
        // checkReady has already reported CONNECTION_LOSE or CONCURRENT_REQUEST through the
        // callback.
        if (!checkReady(taskCallback)) {
            return false;
        }
        WeldevikInfo info = printerInfo;
        if (info == null) {
            taskCallback.onComplete(WeldevikStatus.NOT_INITIALIZE, null);
            return false;
        }
        String str = null;
        if (info != null) {
            str = info.modelName;
        }
        if (Intrinsics.areEqual(str, "FI028")) {
            return true;
        }
        taskCallback.onComplete(WeldevikStatus.NOT_SUPPORTED, null);
        return false;
    }
}

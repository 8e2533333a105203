/*
 * Runnable that passes its stored string to its stored one-argument callback when run. The kind
 * field picks a switch case, but every case, default included, makes the same call. So kind does
 * not change what happens, and values outside 0 to 8 simply fall to default.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;

public final class StringCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final int kind;
    public final String value;

    /**
     * The arguments come in the order callback, string, kind, while the kind field is assigned
     * first.
     */
    public StringCallbackRunnable(Function1 function1, String str, int i) {
        this.kind = i;
        this.callback = function1;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.value;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                // The callback's return value is dropped in every case.
                function1.invoke(str);
                return;
            case 1:
                function1.invoke(str);
                return;
            case 2:
                function1.invoke(str);
                return;
            case 3:
                function1.invoke(str);
                return;
            case 4:
                function1.invoke(str);
                return;
            case 5:
                function1.invoke(str);
                return;
            case 6:
                function1.invoke(str);
                return;
            case 7:
                function1.invoke(str);
                return;
            case 8:
                function1.invoke(str);
                return;
            default:
                function1.invoke(str);
                return;
        }
    }
}

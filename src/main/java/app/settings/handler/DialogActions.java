package app.settings.handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button actions of dialogs that only inform: the dialog closes itself on either button, and the
 * step it asks for (such as starting a pending image transfer) is then done on the camera.
 */
public final class DialogActions {
    private DialogActions() {
    }

    public static final Function0<Unit> ON_CONFIRM = () -> Unit.INSTANCE;

    public static final Function0<Unit> ON_CANCEL = () -> Unit.INSTANCE;
}

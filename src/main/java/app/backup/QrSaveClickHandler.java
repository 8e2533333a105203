/*
 * Handles clicks on the QR display screen, with kind choosing the action: kind 0 opens the
 * settings screen, and any other kind saves the screen's QR bitmap. Saving shows a localized
 * loading dialog on the calling thread, then launches SaveBitmapCoroutine on a new IO-backed scope
 * with the bitmap, the activity and the dialog. The generic invoke casts its argument to View and
 * forwards it to the typed invoke.
 */
package app.backup;

import android.graphics.Bitmap;
import android.view.View;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.backupandrestore.backup.DisplayQrActivity;
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog;
import com.dordato.weldevikWideEvo.utils.ProgressDialogType;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

public final class QrSaveClickHandler extends Lambda implements Function1 {
    public final DisplayQrActivity activity;
    /**
     * Fixed at construction; 0 selects navigation, and any other value selects saving.
     */
    public final int kind;

    public QrSaveClickHandler(DisplayQrActivity displayQrActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = displayQrActivity;
    }

    /**
     * The clicked view must be non-null for either kind, or checkNotNullParameter throws, naming
     * it.
     */
    public final void invoke(View view) {
        int i = this.kind;
        DisplayQrActivity displayQrActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                displayQrActivity.startSettingsActivity(displayQrActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                Bitmap bitmap = displayQrActivity.qrBitmap;
                // With no QR bitmap yet, the click does nothing: no dialog is shown and no
                // coroutine starts.
                if (bitmap != null) {
                    CustomProgressDialog customProgressDialog = new CustomProgressDialog(displayQrActivity, ProgressDialogType.LOADING, LanguageManagerKt.localized(R.string.saving_text, displayQrActivity));
                    customProgressDialog.show();
                    // The dialog is handed to the coroutine and is not dismissed here, so it stays
                    // on screen after this method returns.
                    CoroutineUtils.launch(ImageUtils.createDispatcher(Dispatchers.getIO()), new SaveBitmapCoroutine(bitmap, displayQrActivity, customProgressDialog));
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                invoke((View) obj);
                return Unit.INSTANCE;
            default:
                invoke((View) obj);
                return Unit.INSTANCE;
        }
    }
}

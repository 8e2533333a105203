/*
 * Runs when the consent dialog reports a yes or no answer. It stores the answer as the
 * share-allowed preference and dismisses the consent dialog held by the given ShareConsentState.
 * When a URI was supplied, it then opens the share dialog for that URI and print history entry.
 * The holder's dialog must be set before this runs, or an uninitialized-property exception is
 * thrown.
 */
package app.consent;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareConfirmAction extends Lambda implements Function1 {
    public final Uri uri;
    public final ShareConsentState holder;
    public final Activity activity;
    public final PrintHistory printHistory;

    public ShareConfirmAction(ShareConsentState holder, Activity activity, Uri uri, PrintHistory printHistory) {
        super(1);
        this.holder = holder;
        this.activity = activity;
        this.uri = uri;
        this.printHistory = printHistory;
    }

    @Override
    public final Object invoke(Object argument) {
        // Unboxing throws if the argument is null or is not a Boolean.
        boolean value = (Boolean)argument;
        WeldevikPreferences.Companion.getShared().setSnsShareAllowed(value);
        Dialog consentDialog = holder.shareConsentDialog;
        if (consentDialog != null) {
            consentDialog.dismiss();
            if (uri != null) {
                SnsShareDialog dialog = new SnsShareDialog(activity, uri, printHistory);
                dialog.show();
            }

            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shareConsentDialog");
            throw null;
        }
    }
}

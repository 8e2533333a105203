/*
 * Click handler for the share-consent dialog, with the action chosen by a case index fixed at
 * construction. The accept and decline branches store the dialog's getConsentAccepted() value
 * through setSnsConsentInfoDisplayAllowed, then pass true or false to the dialog's callback. The
 * generic invoke(Object) casts its argument to View, delegates to the typed invoke and returns
 * Unit in every case.
 */
package app.consent;

import android.view.View;

import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// caseIndex 0 closes the dialog, 1 accepts and any other value declines.
public final class ConsentClickAction extends Lambda implements Function1 {
    public final SnsShareConsentDialog dialog;
    public final int caseIndex;

    public ConsentClickAction(SnsShareConsentDialog dialog, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    public final void invoke(View it) {
        switch(caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                dialog.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                // Accept and decline store the same getConsentAccepted() value before calling
                // back, so the saved setting does not depend on which button was pressed.
                WeldevikPreferences.Companion.getShared().setSnsConsentInfoDisplayAllowed(dialog.getConsentAccepted());
                ((Function1)dialog.callback).invoke(true);
                break;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                WeldevikPreferences.Companion.getShared().setSnsConsentInfoDisplayAllowed(dialog.getConsentAccepted());
                ((Function1)dialog.callback).invoke(false);
        }
    }

    @Override
    public final Object invoke(Object argument) {
        // The three cases are identical because the typed invoke does the branching; an argument
        // that is not a View fails with ClassCastException here.
        switch(this.caseIndex) {
            case 0:
                invoke(((View)argument));
                return Unit.INSTANCE;
            case 1 :
                invoke(((View)argument));
                return Unit.INSTANCE;
            default:
                invoke(((View)argument));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Holds the consent dialog currently shown, plus a consentContext value that is computed lazily on
 * first access.
 */
package app.consent;

import app.settings.handler.WindowSpy;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class ShareConsentState {
    public SnsShareConsentDialog shareConsentDialog;
    public static final Lazy consentContext = LazyKt.lazy(WindowSpy.SPY_5);

}

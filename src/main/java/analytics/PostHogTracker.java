package analytics;

import com.google.android.gms.internal.mlkit_vision_face_bundled.r9_2;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import java.util.LinkedHashMap;

import app.factory.ServiceProvider;
import kotlin.NoWhenBranchMatchedException;
import app.util2.r8_2;

public final class PostHogTracker {
    public static final ni.i_2 lazyPostHog = r8_2.f(ServiceProvider.accountStore);
    public final String apiKey;
    public boolean enabled;
    public final String host;
    public final LinkedHashMap superProperties;

    /**
     * The key depends only on the product flavour. The host is the same for both flavours.
     */
    public PostHogTracker() {
        boolean production = ProductFlavor.Companion.isProduction();
        String str;
        if (production) {
            str = "YOUR_POSTHOG_PRODUCTION_KEY";
        } else {
            if (production) {
                throw new NoWhenBranchMatchedException();
            }
            str = "YOUR_POSTHOG_DEVELOPMENT_KEY";
        }
        this.apiKey = str;
        this.host = "https://eu.posthog.com";
        this.superProperties = new LinkedHashMap();
    }

    /**
     * Does nothing while enabled is false. With allowTracking false, and only when postHog.f() is
     * true, the config change and the stored "opt-out" value are made together while holding
     * postHog.x.
     */
    public final void setOptOut(boolean allowTracking) {
        if (this.enabled) {
            if (allowTracking) {
                he.b_2.H.j();
                return;
            }
            r9_2 companion = he.b_2.H;
            he.b_2 postHog = he.b_2.I;
            if (postHog.f()) {
                synchronized (postHog.x) {
                    he.c_2 config = postHog.C;
                    if (config != null) {
                        config.d = true;
                    }
                    postHog.e().b(Boolean.TRUE, "opt-out");
                }
            }
        }
    }

    /**
     * Re-running overwrites the same three keys with the current preference values rather than
     * adding new ones. The "62" must match FirebaseUserProperties.
     */
    public final void addSuperProperties() {
        LinkedHashMap linkedHashMap = this.superProperties;
        WeldevikPreferences.Companion companion = WeldevikPreferences.Companion;
        linkedHashMap.put("user_id", companion.getShared().getUserIdForGA());
        linkedHashMap.put("build_number", "62");
        linkedHashMap.put("region", companion.getShared().getSelectedRegion().getValue());
    }
}

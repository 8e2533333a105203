package analytics;

import com.posthog.PostHog;
import com.dordato.weldevikWideEvo.models.logModels.PrintImageMLKitLogModel;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import java.util.LinkedHashMap;

import app.factory.ServiceProvider;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;

public final class PostHogTracker {
    public static final kotlin.Lazy lazyPostHog = LazyKt.lazy(ServiceProvider.accountStore);
    public final String apiKey;
    public boolean enabled;
    public final String host;
    public final LinkedHashMap<String, Object> superProperties;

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
        // The PostHog host is a setting (weldevik.posthogHost), by default this machine.
        this.host = System.getProperty("weldevik.posthogHost", "http://127.0.0.1:8080");
        this.superProperties = new LinkedHashMap<>();
    }

    /**
     * Does nothing while enabled is false. With allowTracking false, PostHog.optOut sets the
     * config's optOut flag and stores the "opt-out" preference together under its lock, and only
     * when the SDK is set up.
     */
    public final void setOptOut(boolean allowTracking) {
        if (this.enabled) {
            if (allowTracking) {
                PostHog.Companion.optIn();
                return;
            }
            PostHog.Companion.optOut();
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

    /**
     * A printed image to log (the last of a burst, see AnalyticsLogger.logPrintImageMlKit): its
     * analysis runs and ends in one PRINT_IMAGE event, sent as consent allows.
     */
    public final void logPrintImageMLKitLogModel(PrintImageMLKitLogModel model) {
        PrintImageAnalysis.start(model);
    }
}

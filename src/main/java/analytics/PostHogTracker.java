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
        this.host = "https://eu.posthog.com";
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
     * Sends a "print_image" event with the printed image's id and source while tracking is
     * enabled and not opted out; the super properties go along as user properties.
     */
    public final void logPrintImageMLKitLogModel(PrintImageMLKitLogModel model) {
        if (!this.enabled || PostHog.Companion.isOptOut()) {
            return;
        }
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        properties.put("image_id", model.getImageId());
        properties.put("image_source", model.getImageSource().value);
        PostHog.Companion.capture("print_image", null, properties, this.superProperties, null, null);
    }
}

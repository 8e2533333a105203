/*
 * Pushes the user id, a fixed build number and the selected region from WeldevikPreferences to
 * Firebase Analytics.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import app.factory.ServiceProvider;
import kotlin.LazyKt;

public final class FirebaseUserProperties {
    public static final kotlin.Lazy lazyFirebaseLogger = LazyKt.lazy(ServiceProvider.networkStore);
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Each of the three steps rereads firebaseAnalytics and is skipped while it is null, so a call
     * made before the field is set sends nothing.
     */
    public final void sendUserProperties() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            String userIdForGA = WeldevikPreferences.Companion.getShared().getUserIdForGA();
            firebaseAnalytics.setUserId(userIdForGA);
        }
        FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
        if (firebaseAnalytics2 != null) {
            // This build number is the same literal that PostHogTracker.addSuperProperties uses,
            // so the two must change together.
            firebaseAnalytics2.setUserProperty("build_number", "62");
        }
        FirebaseAnalytics firebaseAnalytics3 = this.firebaseAnalytics;
        if (firebaseAnalytics3 != null) {
            String value = WeldevikPreferences.Companion.getShared().getSelectedRegion().getValue();
            firebaseAnalytics3.setUserProperty("region", value);
        }
    }
}

package analytics;

import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences;

import app.factory.ServiceProvider;
import app.util2.r8_2;

public final class FirebaseUserProperties {
    public static final ni.i_2 lazyFirebaseLogger = r8_2.f(ServiceProvider.networkStore);
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Nothing is sent until firebaseAnalytics is assigned. Each of the three properties re-reads
     * the field and is skipped while it is null.
     */
    public final void sendUserProperties() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            String userIdForGA = WeldevikPreferences.Companion.getShared().getUserIdForGA();
            j1_2 analyticsCore = firebaseAnalytics.a;
            analyticsCore.getClass();
            analyticsCore.e(new n1_2(analyticsCore, userIdForGA, 0));
        }
        FirebaseAnalytics firebaseAnalytics2 = this.firebaseAnalytics;
        if (firebaseAnalytics2 != null) {
            j1_2 analyticsCore2 = firebaseAnalytics2.a;
            analyticsCore2.getClass();
            // The build number is fixed at "62" here and in PostHogTracker.addSuperProperties, so
            // change both together.
            analyticsCore2.e(new l1_2(analyticsCore2, null, "build_number", "62", false));
        }
        FirebaseAnalytics firebaseAnalytics3 = this.firebaseAnalytics;
        if (firebaseAnalytics3 != null) {
            String value = WeldevikPreferences.Companion.getShared().getSelectedRegion().getValue();
            j1_2 analyticsCore3 = firebaseAnalytics3.a;
            analyticsCore3.getClass();
            analyticsCore3.e(new l1_2(analyticsCore3, null, "region", value, false));
        }
    }
}

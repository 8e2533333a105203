package app.deviceinfo;

import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;
import com.dordato.weldevikWideEvo.ui.lantaNia.LantaNiaActivity;
import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.ui.settings.favorites.SettingsFavoriteActivity;
import com.dordato.weldevikWideEvo.ui.sns.DorreMexActivity;
import com.dordato.weldevikWideEvo.ui.sns.profile.SnsUserProfileActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;

import app.util3.AnalyticsManager;
import app.util3.AppContainer;
import app.util3.LantaNiaTag;
import common.SnsReportRepository;
import app.favorites.AddToFavoriteSheet;
import app.dorremex.DorreMexFragment;
import app.sns.sync.SnsUserGalleryFragment;

/**
 * Forwards every received value unchanged to callback. The index only picks which screen class is
 * touched first. Indices 0 to 23 have their own branches. Anything else, negatives included, takes
 * the default branch.
 */
public final class ForwardingConsumer implements uh.b_2 {
    public final int index;
    public final zi.l_2 callback;

    /**
     * index is fixed at construction, so an instance always takes the same branch.
     */
    public ForwardingConsumer(int i, zi.l_2 function) {
        this.index = i;
        this.callback = function;
    }

    // each case first reads a static of the owning screen so that its class is initialised
    @Override
    public final void b(Object value) {
        int index = this.index;
        zi.l_2 callback = this.callback;
        // Removing a static read changes when that screen's class gets initialised, even though
        // the local is never used.
        switch (index) {
            case 0: {
                int initTrigger = DeviceInfoActivity.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Behaves exactly like case 0.
            case 1: {
                int initTrigger = DeviceInfoActivity.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                LantaNiaTag lantaNiaTag = LantaNiaActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                int initTrigger = AddToFavoriteSheet.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                int initTrigger = FavoriteRegistrationActivity.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                AnalyticsManager analyticsManager = PrintHistoryActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                int initTrigger = ElsaTecActivity.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Behaves exactly like case 6.
            case 7: {
                int initTrigger = ElsaTecActivity.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                int initTrigger = SettingsActivity.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 9: {
                AnalyticsManager analyticsManager = SettingsFavoriteActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // The only case that touches no screen class. It forwards the value straight away.
            case 10: {
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 11: {
                LantaNiaTag lantaNiaTag = DorreMexActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Behaves exactly like case 11.
            case 12: {
                LantaNiaTag lantaNiaTag = DorreMexActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                int initTrigger = DorreMexFragment.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Cases 13 to 15 behave identically.
            case 14: {
                int initTrigger = DorreMexFragment.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                int initTrigger = DorreMexFragment.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 16: {
                AppContainer appContainer = SnsUserProfileActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Behaves exactly like case 16.
            case 17: {
                AppContainer appContainer = SnsUserProfileActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 18: {
                int initTrigger = SnsUserGalleryFragment.initTrigger;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 19: {
                SnsReportRepository snsReportRepository = TopScreenActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Cases 19 to 23 and the default all read TopScreenActivity.companion and behave
            // identically.
            case 20: {
                SnsReportRepository snsReportRepository = TopScreenActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 21: {
                SnsReportRepository snsReportRepository = TopScreenActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 22: {
                SnsReportRepository snsReportRepository = TopScreenActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 23: {
                SnsReportRepository snsReportRepository = TopScreenActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Reached by any index above 23 or below 0, not only by 24.
            default: {
                SnsReportRepository snsReportRepository = TopScreenActivity.companion;
                lb.b_2.f(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}

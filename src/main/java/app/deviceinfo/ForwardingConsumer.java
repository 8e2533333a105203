/*
 * An RxJava Consumer that passes each value it receives unchanged to a wrapped one-argument
 * function, letting a Kotlin function act as an Rx subscriber. The index picks a case, but every
 * case ends the same way: check that the callback is non-null, then invoke it with the value and
 * drop the result. Cases differ only in whether they first read a static field of a screen class
 * such as DeviceInfoActivity, ElsaTecActivity or DorreMexFragment.
 */
package app.deviceinfo;

import com.dordato.weldevikWideEvo.ui.deviceinfo.DeviceInfoActivity;
import com.dordato.weldevikWideEvo.ui.favorites.FavoriteRegistrationActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;
import com.dordato.weldevikWideEvo.ui.elsatec.ElsaTecActivity;
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import com.dordato.weldevikWideEvo.ui.settings.favorites.SettingsFavoriteActivity;
import com.dordato.weldevikWideEvo.ui.topscreen.TopScreenActivity;

import app.util3.AnalyticsManager;
import app.favorites.AddToFavoriteSheet;
import app.dorremex.DorreMexFragment;
import app.sns.sync.SnsUserGalleryFragment;

public final class ForwardingConsumer implements io.reactivex.functions.Consumer<Object> {
    /**
     * Picks the case in accept; any value outside 0 to 23 takes the default branch, which forwards
     * without a static read.
     */
    public final int index;
    /**
     * Receives every value, and whatever it returns is ignored. It is checked for null only when a
     * value arrives, so a null callback fails at the first event rather than at construction.
     */
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * Takes the index first and the function second.
     */
    public ForwardingConsumer(int i, kotlin.jvm.functions.Function1 function) {
        this.index = i;
        this.callback = function;
    }

    // each case first reads a static of the owning screen so that its class is initialised
    @Override
    public final void accept(Object value) {
        int index = this.index;
        kotlin.jvm.functions.Function1 callback = this.callback;
        switch (index) {
            // Cases 0 and 1 both read DeviceInfoActivity.DEFAULT_INDEX, so they behave the same.
            case 0: {
                int initTrigger = DeviceInfoActivity.DEFAULT_INDEX;
                // "$tmp0" is the name shown in the NullPointerException message when callback is
                // null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // Any exception from callback propagates out of accept to the calling Rx operator.
                callback.invoke(value);
                return;
            }
            case 1: {
                int initTrigger = DeviceInfoActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Cases 2, 5, 9 to 12, 16, 17 and 19 to 23 read no static field and forward straight
            // away.
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                // Only case 3 reads AddToFavoriteSheet, and only case 4 reads
                // FavoriteRegistrationActivity.
                int initTrigger = AddToFavoriteSheet.initTrigger;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                int initTrigger = FavoriteRegistrationActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                // Cases 6 and 7 both read ElsaTecActivity.DEFAULT_TIMER_SECONDS and are otherwise
                // identical.
                int initTrigger = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                int initTrigger = ElsaTecActivity.DEFAULT_TIMER_SECONDS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                // Only case 8 reads SettingsActivity.
                int initTrigger = SettingsActivity.defaultIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 9: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 10: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 11: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 12: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                // Cases 13 to 15 all read DorreMexFragment.initTrigger and are interchangeable.
                int initTrigger = DorreMexFragment.initTrigger;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 14: {
                int initTrigger = DorreMexFragment.initTrigger;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                int initTrigger = DorreMexFragment.initTrigger;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 16: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 17: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 18: {
                // Only case 18 reads SnsUserGalleryFragment.
                int initTrigger = SnsUserGalleryFragment.DEFAULT_FILTER_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 19: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Cases 19 to 23 and the default behave identically.
            case 20: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 21: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 22: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 23: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            default: {
                // Reached by negative indices and by any index above 23.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}

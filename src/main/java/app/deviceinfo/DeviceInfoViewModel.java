package app.deviceinfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import com.dordato.weldevikWideEvo.models.DeviceInfoActivityModel;
import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.text.StringsKt;

/**
 * Holds per-effect count lists and totals for the device info screen and publishes (filmTotal,
 * lensTotal, counts) triples.
 */
public final class DeviceInfoViewModel extends ViewModel {
    public int filmTotal;
    public int lensTotal;
    public final MutableLiveData eventState = new MutableLiveData();
    public final ArrayList filmCounts = new ArrayList();
    public final ArrayList lensCounts = new ArrayList();
    /** The collector of the latest load; a new load cancels it. */
    public Job collectJob;

    /**
     * Builds comma-separated counts with at least 20 fields. Counts 3 and 5 give "3,5" followed by
     * 18 ",0" fields and no final comma. More than 20 entries are all written without padding, and
     * an empty list gives twenty zeros.
     */
    public static String buildCountsString(ArrayList arrayList) {
        StringBuilder sb = new StringBuilder();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            if (i < arrayList.size()) {
                sb.append(((DeviceInfoActivityModel) arrayList.get(i)).getCount());
            }
            sb.append(",");
        }
        // Pad the list up to 20 entries with zero counts
        int size2 = 20 - arrayList.size();
        for (int i2 = 0; i2 < size2; i2++) {
            sb.append("0,");
        }
        // Drops the trailing comma.
        if (sb.length() > 0) {
            sb.deleteCharAt(StringsKt.getLastIndex(sb));
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }

    public final void loadEffectData(DeviceInfoEffects deviceInfoEffects, boolean z) {
        Intrinsics.checkNotNullParameter(deviceInfoEffects, "currentDeviceInfoEffect");
        // A collector still counting is cancelled before the lists are cleared. The collector
        // fills them on the main thread, between its IO reads, so none is added after the clear.
        if (this.collectJob != null) {
            this.collectJob.cancel((java.util.concurrent.CancellationException) null);
        }
        this.lensCounts.clear();
        this.filmCounts.clear();
        this.collectJob = new DeviceInfoCollector(this, deviceInfoEffects, z).start(ImageUtils.createDispatcher(Dispatchers.getMain()));
    }

    public final void selectEffect(DeviceInfoEffects deviceInfoEffects) {
        Intrinsics.checkNotNullParameter(deviceInfoEffects, "deviceInfoEffect");
        if (deviceInfoEffects == DeviceInfoEffects.FILM_EFFECT) {
            // FILM_EFFECT selects the film list, and any other effect selects the lens list.
            // LiveData.setValue must be called on the main thread. Each triple holds a copy, so
            // the next load's clear and refill leave the list the adapter shows alone.
            this.eventState.setValue(new Triple(this.filmTotal, this.lensTotal, new ArrayList(this.filmCounts)));
        } else {
            this.eventState.setValue(new Triple(this.filmTotal, this.lensTotal, new ArrayList(this.lensCounts)));
        }
    }
}

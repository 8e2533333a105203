/*
 * Holds the state of one restore shared by the download callbacks and the restore screen.
 * progressLiveData carries percentages from 0 to 100, resultLiveData carries result codes, and
 * backupData and printHistoryCount keep the parsed backup and the number of items still to fetch.
 * Writers use postValue, which LiveData accepts from any thread.
 */
package app.printing.jobs;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Dispatchers;

import app.main.BaseViewModel;

import com.dordato.weldevikWideEvo.models.BackupData;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.util2.ImageUtils;

public final class RestoreViewModel extends BaseViewModel {
    public final MutableLiveData progressLiveData;
    public final MutableLiveData resultLiveData;
    public int printHistoryCount;
    public BackupData backupData;
    public final CoroutineScope coroutineScope;
    /** Set once the restore is launched, so a recreated screen does not launch another. */
    public boolean restoreStarted;

    public RestoreViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.progressLiveData = new MutableLiveData();
        this.resultLiveData = new MutableLiveData();
        // Jobs launched on this scope run on Dispatchers.IO.
        this.coroutineScope = ImageUtils.createDispatcher(Dispatchers.getIO());
    }
}

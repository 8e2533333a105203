/*
 * Holds the state that the backup steps share while a backup runs. BackupFileWriter fills
 * printedImages and sets totalCount. FileHashCallback reads uploadedFiles and totalCount.
 * UploadProgressListener posts percentages to progress and launches follow-up work on scope. The
 * background steps report failures by posting an error code to error.
 */
package app.backup;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.main.BaseViewModel;
import app.util2.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;

public final class BackupViewModel extends BaseViewModel {
    /**
     * Receives upload percentages, from 0 to 99, from UploadProgressListener.
     */
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData status = new MutableLiveData();
    /**
     * Takes integer error codes from the file write, the hash step and each upload.
     */
    public final MutableLiveData error = new MutableLiveData();
    /**
     * Kept prints, plus SNS items, plus one for the backup info file.
     */
    public int totalCount;
    public final ArrayList printedImages = new ArrayList();
    public final ArrayList snsItems = new ArrayList();
    /**
     * An IO-dispatcher scope tied to this view model, used to launch the backup info step.
     */
    public final ContextScope scope = ImageUtils.createDispatcher(Dispatchers.getIO());
    public final ArrayList uploadedFiles = new ArrayList();
    /** Set once the backup write is launched, so a recreated screen does not launch another. */
    public boolean writeStarted;

    public BackupViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}

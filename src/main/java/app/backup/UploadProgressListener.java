/*
 * Counts successful uploads in a shared counter and reports progress. A non-OK code is posted to
 * the view model's error LiveData and is not counted. When the count reaches the number of files,
 * it launches BackupInfoCoroutine on the view model's scope with the stored title, subject and
 * message; otherwise it posts the percent done.
 */
package app.backup;

import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;

import java.util.ArrayList;

import app.util2.CoroutineUtils;

import callback.ValueCallback;

import retrofit2.Response;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.internal.ContextScope;

public final class UploadProgressListener implements ValueCallback<Response<Void>> {
    public final ArrayList files;
    public final UploadItemInfo uploadParams;
    /**
     * An IntRef is shared by reference, so listeners built with the same IntRef add to one count.
     */
    public final Ref.IntRef uploadState;

    public UploadProgressListener(Ref.IntRef uploadState, ArrayList arrayList, UploadItemInfo uploadItemInfo) {
        this.uploadState = uploadState;
        this.files = arrayList;
        this.uploadParams = uploadItemInfo;
    }

    @Override
    public final void accept(int i, Response<Void> apiResponse) {
        Ref.IntRef uploadState = this.uploadState;
        int value = ApiErrorCodes.OK.getValue();
        UploadItemInfo uploadItemInfo = this.uploadParams;
        if (i != value) {
            uploadItemInfo.viewModel.error.postValue(i);
            return;
        }
        // With 4 files, the third success posts 3 * 100 / 4 = 75; the fourth launches the info
        // step instead of posting 100.
        int i2 = uploadState.element + 1;
        uploadState.element = i2;
        ArrayList arrayList = this.files;
        if (i2 == arrayList.size()) {
            String str = uploadItemInfo.title;
            String str2 = uploadItemInfo.subject;
            String str3 = uploadItemInfo.message;
            BackupViewModel backupViewModel = uploadItemInfo.viewModel;
            BackupInfoCoroutine backupInfoCoroutine = new BackupInfoCoroutine(backupViewModel, str, str2, str3);
            ContextScope coroutineScope = backupViewModel.scope;
            CoroutineUtils.launch(coroutineScope, backupInfoCoroutine);
            return;
        }
        // Integer division truncates, so 1 of 3 files posts 33.
        uploadItemInfo.viewModel.progress.postValue(Integer.valueOf((uploadState.element * 100) / arrayList.size()));
    }
}

/*
 * Turns one downloaded, encrypted backup file into restore work for the view model. The body is
 * read whole, decrypted, checked as JSON and parsed with Gson into the view model's backupData.
 * Both entry lists are then trimmed of items whose image name already has rows in the local
 * database. Results reach the screen only through the view model's resultLiveData. When print
 * histories remain, control passes to a PrintHistoriesJob on the view model's coroutine scope,
 * which then owns progress and the final result.
 */
package app.printing.jobs;

import com.google.gson.GsonBuilder;
import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.db.entity.DorviLix;
import com.dordato.weldevikWideEvo.models.BackupData;
import com.dordato.weldevikWideEvo.utils.AESEncryption;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.AppErrorCodes;

import app.progress.ProgressCounter;

import callback.ValueCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.util2.CoroutineUtils;

import okhttp3.ResponseBody;

import app.util3.AppContainer;

import app.database.AppDatabaseHolder;

/**
 * Handles the downloaded backup file. It decrypts and parses it, drops entries that already exist
 * locally, then either reports success or starts downloading the remaining print histories. A
 * file that does not decrypt or parse is reported as a failure.
 */
public final class BackupDownloadCallback implements ValueCallback<ResponseBody> {
    /**
     * Passed through unchanged to the print-history job; this class does not otherwise read them.
     */
    public final String sourceName;
    public final String targetName;
    public final RestoreViewModel viewModel;

    public BackupDownloadCallback(RestoreViewModel restoreViewModel, String sourceName, String targetName) {
        this.viewModel = restoreViewModel;
        this.sourceName = sourceName;
        this.targetName = targetName;
    }

    @Override
    public final void accept(int i, ResponseBody downloadResponse) {
        // Any non-OK code from the download is forwarded as the result, and no body is read.
        if (i != ApiErrorCodes.OK.getValue()) {
            this.viewModel.resultLiveData.postValue(i);
            return;
        }

        // An OK code with a null body posts nothing, so the screen receives no result from this
        // callback.
        if (downloadResponse != null) {
            // A null return from the decrypt step is treated the same as text that fails to parse.
            byte[] decrypted = new AESEncryption().decryptByteArray(readBody(downloadResponse));
            String json = decrypted != null ? new String(decrypted, StandardCharsets.UTF_8) : null;
            if (json != null) {
                try {
                    // Parsed only to check the text is valid JSON; the result is discarded.
                    new JSONObject(json).toString();
                } catch (JSONException e) {
                    json = null;
                }
            }
            if (json == null) {
                // A backup file that does not decrypt or parse is reported as a failed restore.
                this.viewModel.resultLiveData.postValue(AppErrorCodes.SERVER_COMMUNICATION_ERROR.getValue());
                return;
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Dates in the backup are read with this SimpleDateFormat pattern: abbreviated month,
            // day, year, then 12-hour time with an AM/PM marker.
            gsonBuilder.setDateFormat("MMM dd, yyyy hh:mm:ss a");
            Object fromJson = gsonBuilder.create().fromJson(json, BackupData.class);
            // Stops with an exception rather than storing a null backup in the view model.
            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
            this.viewModel.backupData = (BackupData) fromJson;
            ArrayList<PrintHistory> printHistory = this.viewModel.backupData.getPrintHistory();

            // Entries are only collected during the loop and removed afterwards, because removing
            // from the list while iterating it would throw ConcurrentModificationException.
            // Example: five entries, two of whose image names are already stored locally, leave
            // three.
            if (printHistory != null) {
                ArrayList list = new ArrayList();
                Iterator it = printHistory.iterator();
                while (it.hasNext()) {
                    PrintHistory history = (PrintHistory) it.next();
                    Lazy<AppDatabaseHolder> holderLazy = AppDatabaseHolder.lazyInstance;
                    AppDatabaseHolder holder = AppContainer.getDatabaseHolder();
                    String imageName = history.getImageName();
                    WeldevikWideEvoDatabase database = holder.weldevikWideEvoDatabase;
                    // The database must be initialised in the holder before a restore runs;
                    // otherwise this throws instead of skipping the entry.
                    if (database == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
                        throw null;
                    }
                    if (!((Collection) database.printHistoryDao().getPrintByImageName(imageName)).isEmpty()) {
                        list.add(history);
                    }
                }
                // Matching uses the entries' own equality, so every entry equal to a collected one
                // is removed, including repeats.
                printHistory.removeAll(CollectionsKt.toSet(list));
            }
            // The second list is trimmed the same way against its own table, but it does not
            // affect the count below and is not downloaded here.
            ArrayList<DorviLix> dorreMex = this.viewModel.backupData.getDorreMex();

            if (dorreMex != null) {
                ArrayList list2 = new ArrayList();
                Iterator it2 = dorreMex.iterator();
                while (it2.hasNext()) {
                    DorviLix image = (DorviLix) it2.next();
                    Lazy<AppDatabaseHolder> holderLazy2 = AppDatabaseHolder.lazyInstance;
                    AppDatabaseHolder holder = AppContainer.getDatabaseHolder();
                    String imageName = image.getImageName();
                    WeldevikWideEvoDatabase database = holder.weldevikWideEvoDatabase;
                    if (database == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
                        throw null;
                    }
                    if (!((Collection) database.dorviLixDao().getSnsByImageName(imageName)).isEmpty()) {
                        list2.add(image);
                    }
                }
                dorreMex.removeAll(CollectionsKt.toSet(list2));
            }
            RestoreViewModel restoreViewModel = this.viewModel;
            // Only the trimmed print-history list is counted; a missing list counts as 0.
            restoreViewModel.printHistoryCount = printHistory != null ? printHistory.size() : 0;
            // With nothing left to fetch, the restore is reported complete without starting a job.
            if (this.viewModel.printHistoryCount == 0) {
                this.viewModel.resultLiveData.postValue(ApiErrorCodes.OK.getValue());
                return;
            }
            // A fresh ProgressCounter is created for each launch, so the per-item callbacks of
            // this batch share one count.
            CoroutineUtils.launch(this.viewModel.coroutineScope, new PrintHistoriesJob(this.viewModel.backupData.getPrintHistory(), this.sourceName, this.targetName, new ProgressCounter(), this.viewModel));
            return;
        }
    }

    // The whole response body; a read failure is rethrown unchecked from this callback.
    private static byte[] readBody(ResponseBody body) {
        try {
            return body.bytes();
        } catch (java.io.IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original checked exception propagates unchanged;
        // the declared return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

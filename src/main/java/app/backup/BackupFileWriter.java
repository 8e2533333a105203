/*
 * Builds the encrypted backup file as a coroutine body and then starts the upload chain. It loads
 * every print history row, keeps those whose image file still exists and deletes the others from
 * the database. The kept rows and the view model's SNS items are serialized together to JSON with
 * Gson, encrypted with AESEncryption and written to Backup_File_Info.json in the JSON directory.
 * Finally it sets totalCount on the view model and launches BackupUrlCoroutine on
 * RetryingApiCalls.scope without waiting for it. create and invoke let the coroutine runtime start
 * the body with the same view model.
 */
package app.backup;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.models.BackupData;
import com.dordato.weldevikWideEvo.utils.AESEncryption;
import com.dordato.weldevikWideEvo.utils.AppErrorCodes;
import com.dordato.weldevikWideEvo.utils.FileSaveUtil;
import com.dordato.weldevikWideEvo.utils.LocalDirectory;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.sync.BackupUrlCoroutine;
import app.sync.RetryingApiCalls;
import app.util2.CoroutineUtils;
import app.database.AppDatabaseHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;

public final class BackupFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared view model: this body fills its printedImages list and sets its totalCount, and later
     * steps read both.
     */
    public final BackupViewModel viewModel;

    public BackupFileWriter(BackupViewModel backupViewModel, Continuation continuation) {
        // Arity 2 matches invoke, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.viewModel = backupViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the same view model, so no run reuses another
        // run's coroutine state.
        return new BackupFileWriter(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the body with Unit as the resume value.
        return ((BackupFileWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        ArrayList arrayList2;
        CoroutineUtils.throwOnFailure(obj);
        BackupViewModel backupViewModel = this.viewModel;
        // The database holder must be initialized before a backup runs; otherwise an
        // UninitializedPropertyAccessException naming weldevikWideEvoDatabase is thrown and
        // nothing is written.
        WeldevikWideEvoDatabase weldevikWideEvoDatabase = AppDatabaseHolder.getInstance().weldevikWideEvoDatabase;
        if (weldevikWideEvoDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
            throw null;
        }
        List<PrintHistory> fetchAllPrintDetails = weldevikWideEvoDatabase.printHistoryDao().fetchAllPrintDetails();
        int size = fetchAllPrintDetails.size();
        int i = 0;
        Context context;
        // Keep only print records whose image file still exists; drop the others from the database.
        while (true) {
            // context and printedImages are read on every pass and kept after the loop, because
            // the file step needs the context.
            context = backupViewModel.context;
            arrayList = backupViewModel.printedImages;
            if (i >= size) {
                break;
            }
            // A row is judged only by whether its image name still resolves to a file; a deleted
            // image makes the row disappear from history for good.
            if (PrintedAndDorviLixUtil.INSTANCE.isPrintImageFileAvailable(context, fetchAllPrintDetails.get(i).getImageName())) {
                arrayList.add(fetchAllPrintDetails.get(i));
            } else {
                AppDatabaseHolder.getInstance().removePrintHistory(fetchAllPrintDetails.get(i));
            }
            i++;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates in the JSON use an abbreviated month, day, year and 12-hour time with an AM/PM
        // marker.
        gsonBuilder.setDateFormat("MMM dd, yyyy hh:mm:ss a");
        Gson gson = gsonBuilder.create();
        arrayList2 = backupViewModel.snsItems;
        // Both lists go into one BackupData object, so the whole backup fits in a single JSON
        // document.
        BackupData backupData = new BackupData(arrayList, arrayList2);
        StringWriter stringWriter = new StringWriter();
        gson.toJson(backupData, BackupData.class, stringWriter);
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNull(stringWriter2);
        // The JSON is encoded as UTF-8 before encryption, so non-ASCII text survives the round
        // trip.
        byte[] encrypt = new AESEncryption().encrypt(stringWriter2.getBytes(Charsets.UTF_8));
        if (encrypt != null) {
            try {
                // Each run overwrites the same file. An IOException fails the backup, and no upload
                // request starts.
                File file = new File(FileSaveUtil.INSTANCE.getLocalDirectory(context, LocalDirectory.JSON_DIR), "Backup_File_Info.json");
                // try-with-resources closes the stream even when the write throws, and the catch
                // below still sees that IOException.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(encrypt);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The failure is posted as SERVER_COMMUNICATION_ERROR, even though the cause is a
                // local file write.
                backupViewModel.error.postValue(AppErrorCodes.SERVER_COMMUNICATION_ERROR.getValue());
                return Unit.INSTANCE;
            }
        }
        // With 3 kept prints and 2 SNS items, totalCount becomes 3 + 2 + 1 = 6.
        int size2 = arrayList2.size();
        // Printed images, SNS items and the backup info file.
        backupViewModel.totalCount = arrayList.size() + size2 + 1;
        BackupViewModelHolder backupViewModelHolder = new BackupViewModelHolder(backupViewModel);
        // The upload runs on a different scope from this body, which returns right after the
        // launch.
        CoroutineUtils.launch(RetryingApiCalls.scope, new BackupUrlCoroutine(backupViewModelHolder, 1));
        return Unit.INSTANCE;
    }
}

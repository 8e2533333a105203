/*
 * Finishes one item of a print-history restore. After an OK download it writes the image bytes
 * into the print-history directory as the image name plus .jpg, then inserts the history record
 * into the local database. One ProgressCounter and one item list are shared by all callbacks of a
 * batch, so each call advances the shared count and posts a percentage to progressLiveData. The
 * call that brings the count up to the list size posts 100, sends a local broadcast saying items
 * were added, and posts the OK result.
 */
package app.printing.jobs;

import app.progress.ProgressCounter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callback.ValueCallback;

import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;
import com.dordato.weldevikWideEvo.utils.FileSaveUtil;
import com.dordato.weldevikWideEvo.utils.LocalDirectory;

import java.io.InputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import okhttp3.ResponseBody;

import app.lens.ClassUtil;

import app.util3.AppContainer;

import app.database.AppDatabaseHolder;

public final class PrintHistoryDownloadCallback implements ValueCallback<ResponseBody> {
    public final ArrayList printHistoryList;
    public final ProgressCounter counter;
    public final PrintHistory printHistory;
    public final RestoreViewModel viewModel;

    public PrintHistoryDownloadCallback(ProgressCounter counter, RestoreViewModel restoreViewModel, PrintHistory history, ArrayList printHistoryItemList) {
        this.counter = counter;
        this.viewModel = restoreViewModel;
        this.printHistory = history;
        this.printHistoryList = printHistoryItemList;
    }

    @Override
    public final void accept(int i, ResponseBody downloadResponse) {
        int serverResponseCode = i;
        // A failed item posts its code and returns before the counter moves, so this item does not
        // count toward completion.
        if (serverResponseCode != ApiErrorCodes.OK.getValue()) {
            this.viewModel.resultLiveData.postValue(serverResponseCode);
            return;
        }

        // The count is raised before the file write and the insert, so an item whose file or
        // record fails still advances progress.
        this.counter.count++;
        // Get the directory path for print history images
        File localDirectory = FileSaveUtil.INSTANCE.getLocalDirectory(this.viewModel.application, LocalDirectory.PRINT_HISTORY_DIR);
        String imageName = this.printHistory.getImageName();
        // A null image name throws here, before anything is written.
        Intrinsics.checkNotNull(imageName);
        // File(parent, child) treats the leading slash as a separator, so the file still lands
        // inside the directory.
        String imageNameWithSubstring = "/" + imageName + ".jpg";

        // Save the image to the specified path
        File imageFile = new File(localDirectory, imageNameWithSubstring);
        String imagePath = imageFile.getPath();
        Intrinsics.checkNotNullExpressionValue(imagePath, "getPath(...)");

        // Copy the downloaded stream into the file
        if (downloadResponse != null && isWithinDirectory(localDirectory, imageFile)) {
            InputStream inputStream = null;
            try {
                inputStream = downloadResponse.source().inputStream();
                FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                try {
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                } catch (Throwable ex) {
                    // Closes the output file with the failure attached, then lets the failure
                    // reach the outer catch, which only prints it.
                    try {
                        throw ex;
                    } finally {
                        ClassUtil.closeWithCause(fileOutputStream, ex);
                    }
                }
                ClassUtil.closeWithCause(fileOutputStream, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The input side is closed whether or not the copy succeeded; a failure while
                // closing escapes unchecked.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable ex) {
                        throw sneakyThrow(ex);
                    }
                }
            }
        }

        // Reset the print history ID and insert it into the database
        try {
            // The record is inserted whether or not the image was saved, with its id set to 0
            // first; insert failures are only printed.
            this.printHistory.setId(0);
            Lazy<AppDatabaseHolder> holderLazy = AppDatabaseHolder.lazyInstance;
            AppContainer.getDatabaseHolder().insertPrintHistory(this.printHistory);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Notify listeners when all items are processed
        if (this.counter.count == this.printHistoryList.size()) {

            this.viewModel.progressLiveData.postValue(100);

            // Receivers registered for this action with LocalBroadcastManager get the
            // printHistoryItemAdded flag set to true.
            Intent intent = new Intent("PRINT_HISTORY_BROADCAST_RECEIVER_NAME");
            intent.putExtra("printHistoryItemAdded", true);

            LocalBroadcastManager.getInstance(this.viewModel.application).sendBroadcast(intent);

            this.viewModel.resultLiveData.postValue(ApiErrorCodes.OK.getValue());
        } else {
            // Integer percentage; for example, 3 of 8 items gives 300 / 8 = 37.
            this.viewModel.progressLiveData.postValue((this.counter.count * 100) / this.printHistoryList.size());
        }

    }

    // Checks that the file resolves to a location inside the directory
    private static boolean isWithinDirectory(File directory, File file) {
        try {
            // A null directory falls back to the empty path, whose canonical form is the working
            // directory.
            String base = (directory != null ? directory : new File("")).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/dirX from matching the base
            // /data/dir; the directory itself never matches.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException ex) {
            return false;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Handles the result of an API call and, when the code is OK, computes a Base64 MD5 checksum for
 * each file in the view model's uploadedFiles. It groups the name and checksum pairs into batches
 * and uploads only the first batch through RetryingApiCalls.uploadFileDetails. The full batch list
 * and index 0 travel with that call in an UploadBatchParams, along with the batch ID given to the
 * constructor and the view model's totalCount. Any other code is posted to the view model's error
 * LiveData, and nothing is hashed.
 */
package app.backup;

import android.util.Base64;
import android.util.Log;

import com.dordato.weldevikWideEvo.api.data.requestmodel.FileDetail;
import com.dordato.weldevikWideEvo.models.UploadedFileDetails;
import com.dordato.weldevikWideEvo.utils.ApiErrorCodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.sync.RetryingApiCalls;

import callback.ValueCallback;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class FileHashCallback implements ValueCallback<Response<Void>> {
    /**
     * Given at construction and passed both as the upload call's ID and inside UploadBatchParams.
     */
    public final String batchId;
    public final BackupViewModel viewModel;

    public FileHashCallback(BackupViewModel backupViewModel, String str) {
        this.viewModel = backupViewModel;
        this.batchId = str;
    }

    @Override
    public final void accept(int i, Response<Void> apiResponse) {
        int value = ApiErrorCodes.OK.getValue();
        BackupViewModel backupViewModel = this.viewModel;
        if (i == value) {
            // fileDetails gathers the batch being built, and batches holds the batches that are
            // complete.
            ArrayList fileDetails = new ArrayList();
            ArrayList batches = new ArrayList();
            ArrayList uploadedFiles = backupViewModel.uploadedFiles;
            int size = uploadedFiles.size();
            // File details are grouped into batches of 50.
            int batchEnd = 49;
            for (int index = 0; index < size; index++) {
                File filePath = ((UploadedFileDetails) uploadedFiles.get(index)).getFilePath();
                Intrinsics.checkNotNull(filePath);
                // Base64 MD5 of the file contents, or null when the file can't be read.
                String checksum;
                computed:
                {
                    failed:
                    {
                        MessageDigest digest;
                        try {
                            // When MD5 is unavailable, the break leaves checksum null for this
                            // file.
                            digest = MessageDigest.getInstance("MD5");
                        } catch (NoSuchAlgorithmException e) {
                            Log.e("MD5", "Exception while getting digest", e);
                            break failed;
                        }
                        InputStream inputStream;
                        try {
                            // A file that cannot be opened also leaves checksum null.
                            inputStream = new FileInputStream(filePath);
                        } catch (FileNotFoundException e) {
                            Log.e("MD5", "Exception while getting FileInputStream", e);
                            break failed;
                        }
                        // The file is read in 8 KB chunks, so a large image is never held in
                        // memory whole.
                        byte[] buffer = new byte[8192];
                        try {
                            try {
                                // read returns -1 at end of stream, which ends the loop.
                                for (int read = inputStream.read(buffer); read > 0; read = inputStream.read(buffer)) {
                                    digest.update(buffer, 0, read);
                                }
                                // Flag 2 is NO_WRAP, so the checksum is a single line with no
                                // trailing newline.
                                checksum = Base64.encodeToString(digest.digest(), 2);
                            } catch (IOException e) {
                                throw new RuntimeException("Unable to process file for MD5", e);
                            }
                        } catch (Throwable e) {
                            try {
                                inputStream.close();
                            } catch (IOException closeError) {
                                Log.e("MD5", "Exception on closing MD5 input stream", closeError);
                            }
                            throw e;
                        }
                        // On success a failed close is only logged, and the computed checksum is
                        // kept.
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            Log.e("MD5", "Exception on closing MD5 input stream", e);
                        }
                        break computed;
                    }
                    checksum = null;
                }
                String fileName = ((UploadedFileDetails) uploadedFiles.get(index)).getFileName();
                Intrinsics.checkNotNull(checksum);
                fileDetails.add(new FileDetail(fileName, checksum));
                // With 120 files, batches close at indexes 49, 99 and 119, giving 50, 50 and 20
                // entries; with exactly 50 files, index 49 is both the batch end and the last
                // file, so there is one batch.
                if (index == batchEnd || index == uploadedFiles.size() - 1) {
                    batches.add(fileDetails);
                    fileDetails = new ArrayList();
                    // batchEnd steps through the last index of each full batch: 49, 99, 149 and so
                    // on.
                    batchEnd += 50;
                }
            }
            ArrayList firstBatch = (ArrayList) batches.get(0);
            String str = this.batchId;
            // Only batch 0 is sent here; the remaining batches wait in UploadBatchParams.
            RetryingApiCalls.uploadFileDetails(new UploadBatchParams(backupViewModel, batches, str, 0), str, firstBatch, backupViewModel.totalCount, 0, 1);
        } else {
            backupViewModel.error.postValue(i);
        }
    }
}

/*
 * Carries what a batch upload step needs: the view model, the list of file-detail batches, the
 * upload ID and the index of the current batch. FileHashCallback builds one with index 0.
 */
package app.backup;

import java.util.ArrayList;

public final class UploadBatchParams {
    public final int batchIndex;
    public final ArrayList fileBatches;
    public final String uploadId;
    public final BackupViewModel viewModel;

    public UploadBatchParams(BackupViewModel backupViewModel, ArrayList arrayList, String str, int i) {
        this.viewModel = backupViewModel;
        this.fileBatches = arrayList;
        this.uploadId = str;
        this.batchIndex = i;
    }
}

/*
 * Bundles the view model with three strings, title, subject and message, which
 * UploadProgressListener passes to BackupInfoCoroutine once every file has uploaded.
 */
package app.backup;

public final class UploadItemInfo {
    public final String message;
    public final String subject;
    public final String title;
    public final BackupViewModel viewModel;

    public UploadItemInfo(BackupViewModel backupViewModel, String str, String str2, String str3) {
        this.viewModel = backupViewModel;
        this.title = str;
        this.subject = str2;
        this.message = str3;
    }
}

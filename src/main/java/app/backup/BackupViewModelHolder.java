/*
 * Wraps a BackupViewModel so it can be passed to BackupUrlCoroutine.
 */
package app.backup;

public final class BackupViewModelHolder {
    public final BackupViewModel viewModel;

    public BackupViewModelHolder(BackupViewModel backupViewModel) {
        this.viewModel = backupViewModel;
    }
}

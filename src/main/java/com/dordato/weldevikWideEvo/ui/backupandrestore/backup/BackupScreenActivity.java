/*
 * Shows the progress of a backup and starts writing it. onCreate inflates the layout, gets a
 * BackupViewModel scoped to this activity, and attaches observers for its progress, status and
 * error LiveData. Each observer goes through a BackupScreenHandler built with this activity and a
 * distinct int. The backup write is launched on an IO-dispatcher scope only if the view model has
 * not already started one. displayQrLauncher finishes this activity when the launched screen
 * returns, and onDestroy dismisses any progress dialog.
 */
package com.dordato.weldevikWideEvo.ui.backupandrestore.backup;

import kotlin.jvm.internal.Ref;

import android.os.Bundle;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elsadex.weldevikWideEvo.R;

import app.backuprestore.BackupResultDialog;

import androidx.lifecycle.ViewModelProvider;

import app.backup.BackupFileWriter;
import app.backup.BackupScreenHandler;
import app.backup.BackupViewModel;
import app.backup.FunctionObserver;

import app.main.BackPressCallback;
import app.main.BaseActivity;

import kotlinx.coroutines.Dispatchers;

import analytics.JobReplacingLambda;


import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import app.binding.ProgressStatusBinding;


public final class BackupScreenActivity extends BaseActivity {

    public ProgressStatusBinding binding;
    public BackupViewModel backupScreenViewModel;
    public static final int RESULT_NONE = 0;

    /**
     * Opens the QR code screen once the backup is ready. That screen ends the backup flow, so this
     * screen finishes when it returns.
     */
    public final ActivityResultLauncher<Intent> displayQrLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> finish());

    /**
     * Its BackupScreenHandler work runs on a scope bound to the main dispatcher, so that work
     * executes on the main thread.
     */
    public final JobReplacingLambda updateTimer = new JobReplacingLambda(new Ref.ObjectRef(),
            ImageUtils.createScope(Dispatchers.getMain()), 200L, new BackupScreenHandler(this, 0), 1);
    /**
     * Dismissed and cleared in onDestroy so a dialog that is still showing is not left attached to
     * a destroyed window.
     */
    public BackupResultDialog progressDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressStatusBinding inflate = (ProgressStatusBinding) androidx.databinding.DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.activity_backup_screen, null, false, null);
        this.binding = inflate;

        setContentView(inflate.getRoot());
        // ViewModelProvider(this) returns the same instance after a configuration change, which is
        // what lets the writeStarted flag below survive recreation.
        BackupViewModel backupViewModel = (BackupViewModel) new ViewModelProvider(this).get(BackupViewModel.class);
        this.backupScreenViewModel = backupViewModel;

        // The observers are tied to this activity's lifecycle, so they are removed on destroy, and
        // a recreated activity receives the latest values again when it attaches.
        backupViewModel.progress.observe(this, new FunctionObserver(0, new BackupScreenHandler(this, 1)));
        BackupViewModel backupViewModel2 = this.backupScreenViewModel;
        backupViewModel2.status.observe(this, new FunctionObserver(0, new BackupScreenHandler(this, 2)));
        BackupViewModel backupViewModel3 = this.backupScreenViewModel;
        backupViewModel3.error.observe(this, new FunctionObserver(0, new BackupScreenHandler(this, 3)));
        BackupViewModel backupViewModel4 = this.backupScreenViewModel;
        // Starts the backup write on a background scope once per view model, not again when the
        // activity is recreated while it runs.
        if (!backupViewModel4.writeStarted) {
            backupViewModel4.writeStarted = true;
            CoroutineUtils.launch(ImageUtils.createScope(Dispatchers.getIO()), new BackupFileWriter(backupViewModel4, null));
        }
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BackupResultDialog backupResultDialog = this.progressDialog;
        if (backupResultDialog != null) {
            backupResultDialog.dismiss();
        }
        this.progressDialog = null;
    }
}

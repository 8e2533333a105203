package com.dordato.weldevikWideEvo.ui.backupandrestore.backup;

import aj.JobHolder;

import android.os.Bundle;

import androidx.activity.result.d_2;

import com.elsadex.weldevikWideEvo.R;

import d.LaunchContract;

import app.backuprestore.BackupResultDialog;

import app.dialog2.ViewModelResolver;

import app.backup.BackupFileWriter;
import app.backup.BackupScreenHandler;
import app.backup.BackupViewModel;
import app.backup.FunctionObserver;

import app.main.BackPressCallback;
import app.main.BaseActivity;

import app.coroutines.internal.DispatcherRegistry;

import analytics.JobReplacingLambda;

import oj.MainDispatcherHolder;

import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import app.binding.ActivityBackupScreenBinding;

import y.RunnableTask;

/**
 * Screen that writes a backup and reports progress, readiness and errors through the view model's
 * observed states.
 */
public final class BackupScreenActivity extends BaseActivity {

    public ActivityBackupScreenBinding binding;
    public BackupViewModel backupScreenViewModel;
    public static final int RESULT_NONE = 0;

    public final d_2 resultLauncher2 = B(new RunnableTask(25, this), new LaunchContract());

    public final JobReplacingLambda updateTimer = new JobReplacingLambda(new JobHolder(),
            ImageUtils.createScope(MainDispatcherHolder.dispatcher), 200L, new BackupScreenHandler(this, 0), 1);
    public BackupResultDialog progressDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBackupScreenBinding inflate = (ActivityBackupScreenBinding) androidx.databinding.e_2.e(
                getLayoutInflater(), R.layout.activity_backup_screen, null, false, null);
        this.binding = inflate;

        setContentView(inflate.c);
        // The view model comes from a resolver bound to this activity, so the observers below are
        // tied to its lifecycle.
        BackupViewModel backupViewModel = (BackupViewModel) new ViewModelResolver(this).get(BackupViewModel.class);
        this.backupScreenViewModel = backupViewModel;

        backupViewModel.loading.observe(this, new FunctionObserver(0, new BackupScreenHandler(this, 1)));
        BackupViewModel backupViewModel2 = this.backupScreenViewModel;
        backupViewModel2.backupReadyState.observe(this, new FunctionObserver(0, new BackupScreenHandler(this, 2)));
        BackupViewModel backupViewModel3 = this.backupScreenViewModel;
        backupViewModel3.errorState.observe(this, new FunctionObserver(0, new BackupScreenHandler(this, 3)));
        BackupViewModel backupViewModel4 = this.backupScreenViewModel;
        // Starts the backup write on a background scope every time onCreate runs, including after
        // the activity is recreated.
        CoroutineUtils.launch(ImageUtils.createScope(DispatcherRegistry.background), new BackupFileWriter(backupViewModel4, null));
        A().a(this, new BackPressCallback());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog outliving its window. Clearing the field lets a new
        // instance start with no dialog.
        BackupResultDialog backupResultDialog = this.progressDialog;
        if (backupResultDialog != null) {
            backupResultDialog.dismiss();
        }
        this.progressDialog = null;
    }
}

/*
 * Shows the progress and result of restoring the backup named by the "restoreId" intent extra.
 * onCreate inflates the layout, registers the back-press callback and gets a RestoreViewModel that
 * outlives recreation. It then launches the restore at most once and observes progressLiveData and
 * resultLiveData through RestoreResultHandler instances tagged 0 and 1. finish always adds a
 * transition, and onDestroy dismisses both dialogs.
 */
package com.dordato.weldevikWideEvo.ui.backupandrestore.restore;

import android.os.Bundle;

import com.elsadex.weldevikWideEvo.R;

import app.backuprestore.BackupResultDialog;

import androidx.lifecycle.ViewModelProvider;

import app.backup.FunctionObserver;

import app.printing.jobs.RestoreResultHandler;
import app.printing.jobs.RestoreViewModel;
import app.printing.jobs.ViewModelHolder;

import app.main.BackPressCallback;
import app.main.BaseActivity;

import app.util2.CoroutineUtils;

import app.sync.RestoreCoroutine;
import app.sync.RetryingApiCalls;

import app.binding.AbstractProgressBinding;

public final class RestoreScreenActivity extends BaseActivity {



    public static final int RESULT_NONE = 0;
    public AbstractProgressBinding binding;

    public RestoreViewModel restoreScreenViewModel;
    public BackupResultDialog progressDialog;


    public BackupResultDialog errorDialog2;

    @Override
    public final void finish() {
        // Calling animateInFromLeft after super.finish makes every finish() call on this screen
        // use the same exit transition.
        super.finish();
        animateInFromLeft();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractProgressBinding inflate = (AbstractProgressBinding) androidx.databinding.DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.activity_restore_screen, null, false, null);
        this.binding = inflate;
        setContentView(inflate.getRoot());
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback());
        this.restoreScreenViewModel = (RestoreViewModel) new ViewModelProvider(this).get(RestoreViewModel.class);
        // A restore is launched once per view model (not again when the activity is recreated)
        // and only when the "restoreId" extra is present and non-null. Without it the observers
        // are still attached but nothing starts.
        if (!this.restoreScreenViewModel.restoreStarted && getIntent().hasExtra("restoreId")) {
            // A null bundle or a null string value leaves id null; then restoreStarted stays false
            // and no restore is launched.
            Bundle extras = getIntent().getExtras();
            String id;
            if (extras != null) {
                id = extras.getString("restoreId");
            } else {
                id = null;
            }
            if (id != null) {
                this.restoreScreenViewModel.restoreStarted = true;
                // The coroutine is handed the view model, wrapped in a ViewModelHolder, and runs
                // on RetryingApiCalls.scope rather than on this activity instance.
                CoroutineUtils.launch(RetryingApiCalls.scope,
                        new RestoreCoroutine(id, new ViewModelHolder(this.restoreScreenViewModel), 1));
            }
        }
        // Observing after the launch still works: LiveData delivers its current value when an
        // observer attaches, so a value set before this point still reaches the handlers.
        RestoreViewModel restoreViewModel = this.restoreScreenViewModel;
        restoreViewModel.progressLiveData.observe(this, new FunctionObserver(1, new RestoreResultHandler(this, 0)));
        restoreViewModel = this.restoreScreenViewModel;
        restoreViewModel.resultLiveData.observe(this, new FunctionObserver(1, new RestoreResultHandler(this, 1)));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        BackupResultDialog backupResultDialog = this.progressDialog;
        if (backupResultDialog != null) {
            backupResultDialog.dismiss();
        }
        this.progressDialog = null;
        // Both dialogs are dismissed and cleared so neither stays attached to the destroyed
        // window.
        backupResultDialog = this.errorDialog2;
        if (backupResultDialog != null) {
            backupResultDialog.dismiss();
        }
        this.errorDialog2 = null;
    }
}

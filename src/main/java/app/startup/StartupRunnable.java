/*
 * Runs one of four startup or task actions selected by a kind code, with the payload cast to the
 * type that action needs. Kind 0 sets the localized agree text on a PrivacyPolicyActivity's action
 * button, kind 1 runs a CustomProgressDialog's posted action, kind 2 cancels a
 * QueuedTaskExecutor's active job, and any other kind queues a dispatch task for a session. A
 * payload of the wrong type fails with ClassCastException.
 */
package app.startup;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.startup.PrivacyPolicyActivity;
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog;
import com.dordato.weldevikWideEvo.utils.CustomProgressDialog$renderDialog$1;
import com.dordato.weldevikWideEvo.utils.language.LanguageManagerKt;

import app.binding.ShareOptionsBindingBase;

import app.state.JobState;

import app.tasks.DispatchTask;
import app.tasks.QueuedTaskExecutor;
import app.tasks.SessionHolder;
import app.tasks.TaskSession;

import app.util3.AppHelpers;

import finder.ContentHolder;

import lb.b_2;

public final class StartupRunnable implements Runnable {
    public final Object payload;
    public final int kind;

    public StartupRunnable(int kind, Object payload) {
        this.payload=payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(kind){
            case 0: {
                PrivacyPolicyActivity this_ = (PrivacyPolicyActivity) payload;
                AppHelpers launcher = PrivacyPolicyActivity.launcher;
                b_2.f(this_, "this$0");
                ShareOptionsBindingBase shareOptionsBindingBase = this_.binding;
                // An activity whose binding was never set ends here with an exception instead of
                // updating the button.
                if (shareOptionsBindingBase == null) {
                    b_2.q("binding");
                    throw null;
                }
                String localized = LanguageManagerKt.localized(R.string.agree_text, this_);
                shareOptionsBindingBase.actionButton.setText(localized);
                break;
            }
            case 1: {
                CustomProgressDialog$renderDialog$1.runPostedAction((CustomProgressDialog) payload);
                break;
            }
            case 2: {
                QueuedTaskExecutor executor = (QueuedTaskExecutor) payload;
                ContentHolder holder = executor.activeJob;
                if(holder != null) {
                    JobState state = (JobState) holder.content;
                    // The job is cancelled only while still running; finished or already cancelled
                    // jobs are left alone.
                    if (!state.completed && !state.cancelled) {
                        holder.cancel();
                    }
                }
                // Cleared even when no job was active, so the executor is left with nothing
                // pending after this runs.
                executor.pendingTask = null;
                break;
            }
            // Every kind other than 0, 1 and 2 lands here and hands the session to its executor
            // wrapped in a DispatchTask with code 13.
            default: {
                SessionHolder sessionHolder = (SessionHolder) payload;
                TaskSession session = sessionHolder.session;
                ((QueuedTaskExecutor) session.executor).execute(new DispatchTask(13, session));
            }
        }

    }
}

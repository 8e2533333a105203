/*
 * Receives the result of a Play Services task for BaseActivity and runs a completion afterwards.
 * Kind 0 splits the result string into owner.messageChunks; any other kind stores it whole in
 * owner.message. Kind 0 runs the completion only on success, while other kinds run it whether the
 * task succeeded or not.
 */
package app.main;

import android.os.Handler;
import android.os.Looper;

import app.dialog2.TaskRunnable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskResultListener implements OnCompleteListener {
    public final int kind;
    public final BaseActivity owner;
    public final Function0 completion;

    /**
     * Only a PermissionCheckTask can be given as the completion.
     */
    public TaskResultListener(BaseActivity baseActivity, PermissionCheckTask permissionCheckTask, int i) {
        this.kind = i;
        this.owner = baseActivity;
        this.completion = permissionCheckTask;
    }

    @Override
    public final void onComplete(Task task) {
        int switchKind = this.kind;
        Function0 completion = this.completion;
        BaseActivity owner = this.owner;
        switch (switchKind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    Object result = task.getResult();
                    Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
                    // The result is cast to String, so a non-String result throws; completion runs
                    // only after the field is set.
                    owner.messageChunks = BaseActivity.parseMessageChunks((String) result);
                    completion.invoke();
                    return;
                }
                // Retry after the owner's delay until the task succeeds.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(owner, 25, completion), owner.retryDelay);
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    Object result2 = task.getResult();
                    Intrinsics.checkNotNullExpressionValue(result2, "getResult(...)");
                    // Set before completion runs, so a kind-0 PermissionCheckTask logs this value
                    // as owner.message.
                    owner.message = (String) result2;
                    completion.invoke();
                    return;
                }
                // On failure completion still runs once, with owner.message left as it was.
                completion.invoke();
                return;
        }
    }
}

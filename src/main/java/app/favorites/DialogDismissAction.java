/*
 * Wraps a Dialog in a one-argument function that dismisses the dialog when it is called with a
 * View. The generic invoke casts its argument to View, runs the typed invoke and returns Unit.
 * Both mode branches do the same thing, so the mode value never changes the outcome.
 */
package app.favorites;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭动作，在视图点击时关闭指定对话框。
 */
public final class DialogDismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * 执行模式，各模式下均关闭对话框。
     */
    public final int mode;

    /**
     * 需要关闭的目标对话框实例。
     */
    public final Dialog dialog;

    /**
     * 构造对话框关闭动作。
     *
     * @param dialog 需要关闭的对话框。
     * @param mode   执行模式。
     */
    public DialogDismissAction(Dialog dialog, int mode) {
        // super(1) declares an arity of one, which matches the single View argument.
        super(1);
        this.mode = mode;
        this.dialog = dialog;
    }

    /**
     * 点击视图时关闭对话框。
     *
     * @param view 被点击的视图。
     */
    public final void invoke(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // A null view throws here, before the dialog is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                dialog.dismiss();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
                dialog.dismiss();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (mode) {
            case 0:
                // A non-View argument fails with ClassCastException here, before anything is
                // dismissed.
                invoke((View) obj);
                return unit;
            default:
                invoke((View) obj);
                return unit;
        }
    }
}

/*
 * Holds the binding of one effect row, with its root LinearLayout as the item view, so binding can
 * write to the row's views without looking them up again.
 */
package app.deviceinfo;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CustomAlertDialogBinding;

public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public final CustomAlertDialogBinding binding;

    public EffectViewHolder(CustomAlertDialogBinding customAlertDialogBinding) {
        super((LinearLayout) customAlertDialogBinding.root);
        this.binding = customAlertDialogBinding;
    }
}

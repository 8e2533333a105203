/*
 * RecyclerView holder that keeps a CustomAlertDialogBinding so the adapter can reach its views;
 * the item view is the binding's root layout.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CustomAlertDialogBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CustomAlertDialogBinding binding;
    public BindingViewHolder(@NonNull CustomAlertDialogBinding binding) {
        super(binding.getRootLayout());
        this.binding=binding;
    }
}

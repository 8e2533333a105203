/*
 * RecyclerView holder around a ContentHolder whose content field becomes the item view; that
 * content must be a ConstraintLayout, or the constructor throws ClassCastException.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import finder.ContentHolder;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final ContentHolder binding;
    public ConstraintViewHolder(@NonNull ContentHolder binding) {
        super((ConstraintLayout) binding.content);
        this.binding=binding;
    }
}

/*
 * Keeps a SnsCardBaseBinding for one header row, with its header view as the item view.
 */
package app.filters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SnsCardBaseBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final SnsCardBaseBinding binding;

    public HeaderViewHolder(SnsCardBaseBinding binding) {
        super(binding.header);
        this.binding = binding;
    }
}

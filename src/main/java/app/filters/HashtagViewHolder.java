/*
 * Holds the inflated layout and text view of one hashtag row, with the layout as the item view.
 */
package app.filters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutTextPair;

public final class HashtagViewHolder extends RecyclerView.ViewHolder {
    public final LayoutTextPair binding;

    public HashtagViewHolder(LayoutTextPair binding) {
        super(binding.layout);
        this.binding = binding;
    }
}

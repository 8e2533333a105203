/*
 * Holds the inflated layout and text view of one film or lens effect row, with the layout as the
 * item view.
 */
package app.filters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LayoutTextPair;

public final class FilmLensViewHolder extends RecyclerView.ViewHolder {
    public final LayoutTextPair binding;

    public FilmLensViewHolder(LayoutTextPair binding) {
        super(binding.layout);
        this.binding = binding;
    }
}

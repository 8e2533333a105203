/*
 * Plain view holder that wraps the given view and ignores the mode argument.
 */
package app.bluetooth.devices;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;


public final class PageViewHolder extends RecyclerView.ViewHolder {

    public PageViewHolder(int mode, View view) {
        super(view);
    }
}

package app.bluetooth.devices;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

public final class PageViewHolder extends i1_2 {

    /**
     * Only the view reaches the superclass, so every mode gives the same holder.
     */
    public PageViewHolder(int mode, View view) {
        super(view);
    }
}

/*
 * Click listener that selects one of two tabs on a custom tab view, by kind: kind 0 selects the
 * tvItem1 item and any other kind selects the tvItem2 item.
 */
package app.clicks;

import android.view.View;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.ui.custom.CustomTabView;

public final class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomTabView tab;

    public TabClickListener(CustomTabView customTabView, int kind) {
        this.kind = kind;
        this.tab = customTabView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.tab.selectTab(R.id.tvItem1);
                return;
            default:
                this.tab.selectTab(R.id.tvItem2);
                return;
        }
    }
}

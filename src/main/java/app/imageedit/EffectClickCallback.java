package app.imageedit;

import androidx.recyclerview.widget.RecyclerView;


import com.dordato.weldevikWideEvo.models.EffectModel;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;
import com.dordato.weldevikWideEvo.utils.LiveFilters;

import kotlin.jvm.functions.Function2;

/**
 * Click handler for one effect item that hands the parsed filter and the model's parameters to the
 * callback.
 */
public final class EffectClickCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Function2 callback;
    public final int position;
    public final EffectModel model;
    public final ImageEditFilterFragment fragment;

    /**
    * @param callback     Invoked with the parsed filter and the model's filter parameters.
    * @param position     Value parsed into the selected {@link LiveFilters}.
    * @param model        Supplies the filter parameters.
    * @param fragment     Fragment whose adapter is refreshed after the callback.
    */

    public EffectClickCallback(Function2 callback, int position, EffectModel model, ImageEditFilterFragment fragment)
    {
        super(1);
        this.callback = callback;
        this.position = position;
        this.model = model;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view)
    {
        // The filter comes from the position, not from the model, so the chosen filter follows the
        // item's index.
        LiveFilters filters = LiveFilters.Companion.parse(this.position);
        String filterParams = this.model.getFilterParams();
        this.callback.invoke(filters, filterParams);
        // The refresh runs only after the callback returns, and is skipped while updater is null.
        RecyclerView.Adapter updater = this.fragment.getFilterAdapter();
        if (updater != null) {
            updater.notifyDataSetChanged();
        }
        return kotlin.Unit.INSTANCE;
    }
}

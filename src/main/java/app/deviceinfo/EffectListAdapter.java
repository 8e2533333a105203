/*
 * A RecyclerView adapter that shows one row per effect model: a two-digit position label, the
 * effect's localized name, its count and a bar scaled against maxCount. onCreateViewHolder
 * inflates the row layout and checks its four child views, and onBindViewHolder fills them from
 * the model at that position. The list and maxCount are public and read at bind time, so callers
 * set both and notify the adapter when either changes.
 */
package app.deviceinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CustomAlertDialogBinding;
import androidx.viewbinding.ViewBindings;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.models.DeviceInfoActivityModel;
import com.dordato.weldevikWideEvo.utils.DeviceInfoEffects;
import com.dordato.weldevikWideEvo.utils.FilmEffect;
import com.dordato.weldevikWideEvo.utils.LensEffect;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EffectListAdapter extends RecyclerView.Adapter {
    /**
     * Kept as the caller's list, not a copy, so any later change to it shows only after a notify
     * call.
     */
    public List models;
    /**
     * Nothing in this class sets it; while it stays 0 every bar is drawn empty.
     */
    public int maxCount = 0;

    public EffectListAdapter(ArrayList arrayList) {
        this.models = arrayList;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.models.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;
        DeviceInfoActivityModel deviceInfoActivityModel = (DeviceInfoActivityModel) this.models.get(i);
        // Positions below 9 get a leading zero: position 0 gives #01, 8 gives #09, 9 gives #10 and
        // 99 gives #100.
        String strConcat = i < 9 ? "#0".concat(String.valueOf(i + 1)) : "#" + (i + 1);
        DeviceInfoEffects modelEffects = deviceInfoActivityModel.getDeviceInfoEffects();
        DeviceInfoEffects deviceInfoEffects = DeviceInfoEffects.LENS_EFFECT;
        CustomAlertDialogBinding customAlertDialogBinding = effectViewHolder.binding;
        String lensEffectName;
        // Only LENS_EFFECT uses the lens name table; any other effect value, null included, is
        // named through the film table.
        if (modelEffects == deviceInfoEffects) {
            int value = deviceInfoActivityModel.getValue();
            Context context = ((LinearLayout) customAlertDialogBinding.root).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            lensEffectName = LensEffect.Companion.getLensEffectName(value, context);
        } else {
            int value = deviceInfoActivityModel.getValue();
            Context context = ((LinearLayout) customAlertDialogBinding.root).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            lensEffectName = FilmEffect.Companion.getFilmEffectName(value, context);
        }
        ((TextView) customAlertDialogBinding.detail).setText(strConcat);
        ((TextView) customAlertDialogBinding.extra).setText(lensEffectName);
        ((TextView) customAlertDialogBinding.label).setText(String.valueOf(deviceInfoActivityModel.getCount()));
        ProgressBar progressBar = (ProgressBar) customAlertDialogBinding.content;
        int i2 = deviceInfoActivityModel.getCount();
        int i3 = this.maxCount;
        // Integer percentage of maxCount, truncated: count 3 with max 12 gives 25, and count 1
        // with max 3 gives 33; a zero max skips the division and shows 0.
        progressBar.setProgress(i3 == 0 ? 0 : (i2 * 100) / i3);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_info_child, parent, false);
        // i is moved to each id just before that lookup, so the exception at the end names the
        // first child that is missing.
        int i = R.id.piEffectValue;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.piEffectValue);
        if (progressBar != null) {
            i = R.id.text_effect_count;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_effect_count);
            if (textView != null) {
                i = R.id.text_effect_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_effect_name);
                if (textView2 != null) {
                    i = R.id.text_effect_value;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text_effect_value);
                    if (textView3 != null) {
                        // The holder is created only when all four children were found.
                        return new EffectViewHolder(new CustomAlertDialogBinding((LinearLayout) view, progressBar, textView, textView2, textView3, 18));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

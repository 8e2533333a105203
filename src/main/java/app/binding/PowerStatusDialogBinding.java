/*
 * Binds the power status dialog. mapBindings fills 11 slots: the root at 0, the button and three
 * texts at 1 to 4, and the layouts, images and close icon found by id at 5 to 10. The constructor
 * hands the button, close icon and texts to the base, clears their binding tags and the root's,
 * and marks the binding dirty. Each rebind pass writes string keys into the button and the three
 * texts when bit 1 is set; there are no includes to forward to.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

import app.util2.LocalizedText;

public final class PowerStatusDialogBinding extends PowerStatusDialogBaseBinding
{
    public static final SparseIntArray VIEW_IDS;

    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layoutCharge, 5);
        VIEW_IDS.put(R.id.imgCharge, 6);
        VIEW_IDS.put(R.id.layoutPower, 7);
        VIEW_IDS.put(R.id.imgPowerOn, 8);
        VIEW_IDS.put(R.id.imgCamera, 9);
        VIEW_IDS.put(R.id.ivClose, 10);
    }

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public PowerStatusDialogBinding(View view)
    {
        // The view tree is mapped once and shared by the super call and the body.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, VIEW_IDS));
    }

    private PowerStatusDialogBinding(View view, Object[] bindings)
    {
        super(null, view,
                (AppCompatButton) bindings[1],
                (ImageView) bindings[10],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);

        ImageView imgCamera = (ImageView) bindings[9];
        ImageView imgCharge = (ImageView) bindings[6];
        ImageView imgPowerOn = (ImageView) bindings[8];
        LinearLayout layoutCharge = (LinearLayout) bindings[5];
        LinearLayout layoutPower = (LinearLayout) bindings[7];

        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);

        // closeIcon comes from an id-mapped slot (10), so only the root and the four tagged views
        // have tags to clear.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Read and clear happen in one locked step, so an invalidateAll made during the pass
            // is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: right after construction the flags are 1, so 1 & 1 is non-zero and all four
        // labels are written; a pass with flags 0 changes nothing.
        if ((dirtyFlags & 1L) != 0L)
        {
            LocalizedText.setButtonText(this.actionButton, "bluetooth_settings_help_connection_detailed_help_text");
            LocalizedText.setTextViewText(this.titleText, "bluetooth_settings_help_connection_device_charge_text");
            LocalizedText.setTextViewText(this.subtitleText, "bluetooth_settings_help_connection_power_on_text");
            LocalizedText.setTextViewText(this.detailText, "bluetooth_settings_help_connection_help_title");
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // 1 is the only bit executeBindings tests, so assigning it outright loses nothing.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}

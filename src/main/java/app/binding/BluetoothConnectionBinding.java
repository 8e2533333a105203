/*
 * Binds the Bluetooth connection layout's four mapped views and tracks one dirty flag; it binds no
 * values, so a rebind pass only clears that flag. The private constructor reads the slot array,
 * clears the root's tag and registers the binding on the view. Its closing invalidateAll marks the
 * binding dirty and requests the first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elsadex.weldevikWideEvo.R;

public final class BluetoothConnectionBinding extends AutoCompleteBaseBinding
{
    /**
     * Maps layout view ids to slots 1 to 3 of the array mapBindings returns; slot 0 holds the root
     * ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;

    static
    {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.startGuideLine, 1);
        VIEW_IDS.put(R.id.txtDeviceId, 2);
        VIEW_IDS.put(R.id.btnConnectDisconnect, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    public BluetoothConnectionBinding(View view)
    {
        // The view tree is mapped before the super call, as in the generated binding.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEW_IDS));
    }

    private BluetoothConnectionBinding(View view, Object[] bindings)
    {
        super(null, view);

        AppCompatButton btnConnectDisconnect = (AppCompatButton) bindings[3];
        Guideline startGuideLine = (Guideline) bindings[1];
        TextView txtDeviceId = (TextView) bindings[2];

        ConstraintLayout mainLayout = (ConstraintLayout) bindings[0];
        mainLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}

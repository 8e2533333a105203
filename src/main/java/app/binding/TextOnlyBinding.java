package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;

import com.elsadex.weldevikWideEvo.R;

public final class TextOnlyBinding extends ViewBindingBase {

    /**
     * Slot 0, the root TextView, is the only view in objArr. f() runs after the field initializer,
     * so dirtyFlags goes from -1 to 1.
     */
    private TextOnlyBinding(View view, Object[] objArr) {
        super(view, null);
        ((TextView) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        f();
    }

    public TextOnlyBinding(View view) {
        this(view, e_2.h(view, 1, null, null));
    }

    @Override
    public void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        i();
    }

    public long dirtyFlags = -1;
}

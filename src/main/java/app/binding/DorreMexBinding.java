/*
 * Binds a screen with a title, a tab layout, a view pager, a floating button, two image views and
 * two included rows, a search bar and a chip box. mapBindings gathers 11 slots. Slots 2 and 3 come
 * back as plain views, so bindSearchBar and bindChipBox look up their children by id, build typed
 * bindings and throw when a required child is absent. Once the fields are set, invalidateAll()
 * sets bit 0x1, and the next executeBindings() gives the title a fixed text key.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elsadex.weldevikWideEvo.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.drawer.DrawerBinding;
import app.util2.LocalizedText;
import androidx.viewbinding.ViewBindings;
import app.dialog.CustomAlertDialogBinding;

public final class DorreMexBinding extends MainBindingBase {

    /**
     * Slots 2 to 10 are found by id. Slots 0 and 1, the root layout and the title, come from view
     * tags.
     */
    public static final SparseIntArray sparseIds;
    public long dirtyFlags = -1L;

    public DorreMexBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sparseIds));
    }

    private DorreMexBinding(View view, Object[] binding) {
        // The two included rows become bindings while the arguments are evaluated, before the base
        // constructor runs, so a missing child throws during construction.
        super(null, view, (ImageView) binding[8], (ConstraintLayout) binding[0], bindSearchBar(binding[2]),
                bindChipBox(binding[3]), (FloatingActionButton) binding[5], (ImageView) binding[7],
                (TabLayout) binding[9], (TextView) binding[1], (ViewPager2) binding[10]);
        LinearLayout linearLayout = (LinearLayout) binding[6];
        Guideline horizontalGuideLine = (Guideline) binding[4];

        mainLayout.setTag(null);
        titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included search bar; a missing child view fails with its resource name.
    private static DrawerBinding bindSearchBar(Object included) {
        // A null slot means the search bar row was not mapped, and null is passed on to the base
        // constructor.
        if (included == null) {
            return null;
        }
        View searchBar = (View) included;
        int id = R.id.autocomplete_textView;
        AutoCompleteTextView textView = (AutoCompleteTextView) ViewBindings.findChildViewById(searchBar, R.id.autocomplete_textView);
        if (textView != null) {
            id = R.id.search_icon;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(searchBar, R.id.search_icon);
            if (searchIcon != null) {
                return new DrawerBinding((ConstraintLayout) searchBar, textView, searchIcon);
            }
        }
        String resourceName = searchBar.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the included chip box; a missing child view fails with its resource name.
    private static CustomAlertDialogBinding bindChipBox(Object included) {
        if (included == null) {
            return null;
        }
        View chipBox = (View) included;
        int id = R.id.chipGroup;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(chipBox, R.id.chipGroup);
        if (chipGroup != null) {
            // The same ConstraintLayout fills both the first and the third constructor arguments.
            ConstraintLayout chipBoxLayout = (ConstraintLayout) chipBox;
            // Same pattern as bindSearchBar: id is moved on before each lookup, so the exception
            // names whichever of the three children was missing first.
            id = R.id.horizontalScrollView;
            HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(chipBox, R.id.horizontalScrollView);
            if (scrollView != null) {
                id = R.id.search_icon_chipbox;
                ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(chipBox, R.id.search_icon_chipbox);
                if (searchIcon != null) {
                    return new CustomAlertDialogBinding(chipBoxLayout, chipGroup, chipBoxLayout, scrollView, searchIcon, 21);
                }
            }
        }
        String resourceName = chipBox.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only while a flag set by invalidateAll() has not yet been consumed by
            // executeBindings().
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, and the text is set outside it. A invalidateAll() call
        // made in between is therefore kept for the next pass and not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 0x1 is the bit invalidateAll() sets, so the title is reapplied after every invalidateAll().
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedText.setText(titleText, "weldevik_discovery_text");
        }
    }

    static {
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.search_bar_sns_gallery, 2);
        sparseIds.put(R.id.search_chip_layout, 3);
        sparseIds.put(R.id.dorreMexGuideLineHorizontal1, 4);
        sparseIds.put(R.id.snsFilterFab, 5);
        sparseIds.put(R.id.linearLayout4, 6);
        sparseIds.put(R.id.sns_gallery_back_btn, 7);
        sparseIds.put(R.id.ivUserProfile, 8);
        sparseIds.put(R.id.sns_gallery_tablayout, 9);
        sparseIds.put(R.id.sns_gallery_viewPager, 10);
    }


}

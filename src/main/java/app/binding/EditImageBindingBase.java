/*
 * Inflates the image-editing panel layout and holds typed references to its menu buttons, option
 * panels, sliders and action icons as final fields. The constructor receives every view already
 * resolved and only stores it, so the concrete binding created during inflation decides which view
 * lands in which field. The two inflate methods differ only in the parent and attachment they
 * pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields of fragment_image_edit_filter: the three menu buttons over a sliding indicator, the edit,
 * correction and filter panels with their sliders, and the cancel / undo / complete bar.
 */
public abstract class EditImageBindingBase extends ViewDataBinding {
    public final ImageView btnCancel;
    public final ImageView btnComplete;
    public final ImageView btnCorrectionMenuClick;
    public final ImageView btnEditMenuClick;
    public final ImageView btnFilterMenuClick;
    public final ImageView btnReset;
    public final LinearLayout correctionOptionsLayout;
    public final LinearLayout editOptionsLayout;
    /**
     * As a RecyclerView it lays out nothing until an adapter and a layout manager are set on it.
     */
    public final RecyclerView filterOptionsRecyclerview;
    public final SeekBar intensitySeekBar;
    public final ConstraintLayout menuBar;
    public final LinearLayout menuIndicator;
    public final SeekBar seekBar;
    public final SeekBar seekbarBlur;
    public final SeekBar seekbarColor1;
    public final SeekBar seekbarColor2;
    public final SeekBar seekbarColor3;
    public final SeekBar seekbarRotation;
    public final SeekBar seekbarScale;
    public final TextView tvBlurTitle;
    public final ImageView undoChangesImageview;

    /**
     * Parameters come in alphabetical order of field name, not screen order, and "seekBar" sorts
     * before "seekbarBlur" because uppercase letters sort first. Swapping two same-typed views,
     * such as two sliders, still compiles and binds the wrong view.
     */
    public EditImageBindingBase(Object _bindingComponent, View _root, ImageView btnCancel, ImageView btnComplete, ImageView btnCorrectionMenuClick, ImageView btnEditMenuClick, ImageView btnFilterMenuClick, ImageView btnReset, LinearLayout correctionOptionsLayout, LinearLayout editOptionsLayout, RecyclerView filterOptionsRecyclerview, SeekBar intensitySeekBar, ConstraintLayout menuBar, LinearLayout menuIndicator, SeekBar seekBar, SeekBar seekbarBlur, SeekBar seekbarColor1, SeekBar seekbarColor2, SeekBar seekbarColor3, SeekBar seekbarRotation, SeekBar seekbarScale, TextView tvBlurTitle, ImageView undoChangesImageview) {
        super(_bindingComponent, _root, 0);
        this.btnCancel = btnCancel;
        this.btnComplete = btnComplete;
        this.btnCorrectionMenuClick = btnCorrectionMenuClick;
        this.btnEditMenuClick = btnEditMenuClick;
        this.btnFilterMenuClick = btnFilterMenuClick;
        this.btnReset = btnReset;
        this.correctionOptionsLayout = correctionOptionsLayout;
        this.editOptionsLayout = editOptionsLayout;
        this.filterOptionsRecyclerview = filterOptionsRecyclerview;
        this.intensitySeekBar = intensitySeekBar;
        this.menuBar = menuBar;
        this.menuIndicator = menuIndicator;
        this.seekBar = seekBar;
        this.seekbarBlur = seekbarBlur;
        this.seekbarColor1 = seekbarColor1;
        this.seekbarColor2 = seekbarColor2;
        this.seekbarColor3 = seekbarColor3;
        this.seekbarRotation = seekbarRotation;
        this.seekbarScale = seekbarScale;
        this.tvBlurTitle = tvBlurTitle;
        this.undoChangesImageview = undoChangesImageview;
    }

    /**
     * Inflating without a parent means the root's layout attributes are not turned into layout
     * params until the view is added somewhere.
     */
    public static EditImageBindingBase inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_image_edit_filter, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass attachToRoot false when a fragment or adapter adds the view itself, since adding a view
     * that already has a parent throws.
     */
    public static EditImageBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.fragment_image_edit_filter, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

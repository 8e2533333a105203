/*
 * Holds four nested bindings, for a header, body, footer and sidebar, together with a
 * ConstraintLayout, and inflates layout_text_decoration_holder.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBindingBase extends ViewDataBinding {
    public final InfoListBinding headerBinding;
    public final CameraEffectViewBinding bodyBinding;
    public final CameraEffectCardNormalBindingBase footerBinding;
    public final CardTemplateBindingBase sidebarBinding;
    public final ConstraintLayout textDecorations;

    public ContentBindingBase(Object obj, View view, InfoListBinding infolistheader, CameraEffectViewBinding cameraeffectviewbody, CameraEffectCardNormalBindingBase cameraeffectcardnormalfooter, CardTemplateBindingBase cardslider, ConstraintLayout conlayout) {
        // The 4 reserves four local field slots in ViewDataBinding.
        super(obj, view, 4);
        // Each parameter is stored under a different name: infolistheader as headerBinding,
        // cameraeffectviewbody as bodyBinding, cameraeffectcardnormalfooter as footerBinding,
        // cardslider as sidebarBinding and conlayout as textDecorations.
        headerBinding = infolistheader;
        bodyBinding = cameraeffectviewbody;
        footerBinding = cameraeffectcardnormalfooter;
        sidebarBinding = cardslider;
        textDecorations = conlayout;
    }

    public static final int includeIndex=0;

    public static ContentBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_text_decoration_holder, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ContentBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The caller picks the parent and whether the inflated view is attached to it.
        return inflateInternal(inflater, com.elsadex.weldevikWideEvo.R.layout.layout_text_decoration_holder, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

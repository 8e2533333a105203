package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;

public abstract class ContentBindingBase extends e_2 {
    public final InfoListBinding headerBinding;
    public final CameraEffectViewBinding bodyBinding;
    public final CameraEffectCardNormalBindingBase footerBinding;
    public final CardTemplateBindingBase sidebarBinding;
    public final ConstraintLayout contentLayout;

    /**
     * The four nested bindings map by position: infolistheader to headerBinding,
     * cameraeffectviewbody to bodyBinding, cameraeffectcardnormalfooter to footerBinding,
     * cardslider to sidebarBinding.
     */
    public ContentBindingBase(Object obj, View view, InfoListBinding infolistheader, CameraEffectViewBinding cameraeffectviewbody, CameraEffectCardNormalBindingBase cameraeffectcardnormalfooter, CardTemplateBindingBase cardslider, ConstraintLayout conlayout) {
        super(4, view, obj);
        headerBinding = infolistheader;
        bodyBinding = cameraeffectviewbody;
        footerBinding = cameraeffectcardnormalfooter;
        sidebarBinding = cardslider;
        contentLayout = conlayout;
    }

    public static final int includeIndex=0;
}

/*
 * Handles clicks for a TextDecorationFragment according to action. Actions 0 to 2 pass a View and
 * drive the hosting activity: go back, show the filter panel, or reset edits. Actions 3 and 4
 * highlight the first or second indicator. For any other action the argument is a
 * TextDecorationTemplateModel whose template type is stored, sent to the activity, and scrolled
 * into view. The fragment's listener is cast to BackgroundImageEditActivity, so any other listener
 * type throws ClassCastException.
 */
package app.imageedit;

import android.view.View;
import android.widget.ImageView;

import app.binding.ImageListBinding;
import imageedit.TextDecorationListener;

import com.dordato.weldevikWideEvo.ui.printHistory.backgroundImageEdit.BackgroundImageEditActivity;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.TextDecorationFragment;
import com.dordato.weldevikWideEvo.utils.TemplatesType;

public final class TextDecorationClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final TextDecorationFragment fragment;

    public TextDecorationClickListener(TextDecorationFragment fragment, int action)
    {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Typed overload for the View actions. With no listener set, actions 0 to 2 do nothing.
     */
    public final void invoke(View view)
    {
        switch (this.action) {
            case 0:
            {
                TextDecorationListener listener = this.fragment.listener;
                if (listener != null) {
                    ((BackgroundImageEditActivity) listener).onBackNavigation();
                }
                return;
            }
            case 1:
            {
                TextDecorationListener listener = this.fragment.listener;
                if (listener != null) {
                    BackgroundImageEditActivity activity = ((BackgroundImageEditActivity) listener);
                    // Passes true while the image is unchanged, which makes the panel's argument
                    // depend on the activity's imageChanged flag.
                    activity.showFilterPanel(!activity.imageChanged);
                }
                return;
            }
            case 2:
            {
                TextDecorationListener listener = this.fragment.listener;
                if (listener != null) {
                    ((BackgroundImageEditActivity) listener).resetEdits();
                }
                return;
            }
            case 3:
            {
                ImageListBinding binding = this.fragment.binding;
                // The indicator view comes from the fragment's binding, so this needs the
                // fragment's views to exist.
                ImageView indicator1 = binding.indicator1;
                this.fragment.selectIndicator(indicator1);
                return;
            }
            default:
            {
                ImageListBinding binding = this.fragment.binding;
                ImageView indicator2 = binding.indicator2;
                this.fragment.selectIndicator(indicator2);
                return;
            }
        }
    }

    /**
     * Actions 0 to 4 expect a View, and any other action expects a TextDecorationTemplateModel;
     * the wrong type fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object value)
    {
        switch (this.action) {
            case 0:
            {
                this.invoke(((View) value));
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            {
                this.invoke(((View) value));
                return kotlin.Unit.INSTANCE;
            }
            case 2:
            {
                this.invoke(((View) value));
                return kotlin.Unit.INSTANCE;
            }
            case 3:
            {
                this.invoke(((View) value));
                return kotlin.Unit.INSTANCE;
            }
            case 4:
            {
                this.invoke(((View) value));
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                TextDecorationTemplateModel template = ((TextDecorationTemplateModel) value);
                TextDecorationFragment fragment = this.fragment;
                // The selection is stored first and then read back, so the activity and the scroll
                // both use the fragment's stored template.
                fragment.setSelectedTemplate(template.templateType);
                TemplatesType type = fragment.getSelectedTemplate();
                TextDecorationListener listener = fragment.listener;
                if (listener != null) {
                    ((BackgroundImageEditActivity) listener).setTemplate(type);
                }
                ImageListBinding binding = fragment.binding;
                // The template's getValue() is used as its position in the image list. For
                // example, a value of 2 scrolls to the third item.
                int selected = fragment.getSelectedTemplate().getValue();
                binding.imageList.smoothScrollToPosition(selected);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

/*
 * Holds one text-decoration template choice, a TemplatesType paired with an optional Drawable. Two
 * models are equal when both fields match, and the hash combines the same two fields.
 */
package app.imageedit;

import android.graphics.drawable.Drawable;

import com.dordato.weldevikWideEvo.utils.TemplatesType;

import java.util.Objects;

public final class TextDecorationTemplateModel {
    public final Drawable drawable;
    public final TemplatesType templateType;

    public TextDecorationTemplateModel(TemplatesType templateType, Drawable drawable)
    {
        this.templateType = templateType;
        this.drawable = drawable;
    }

    @Override
    public final String toString()
    {
        return "TextDecorationTemplateModel(templateType=" + this.templateType + ", drawable=" + this.drawable + ")";
    }

    @Override
    public final int hashCode()
    {
        int drawableHash = 0;
        // templateType must not be null here, or hashCode throws. A null drawable adds 0, so the
        // hash is typeHash times 31 plus the drawable's hash.
        int typeHash = this.templateType.hashCode();
        Drawable drawable = this.drawable;
        if (drawable != null) {
            drawableHash = drawable.hashCode();
        }
        return (typeHash * 31) + drawableHash;
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean result = false;
        if (this == other) {
            result = true;
        } else {
            if ((other instanceof TextDecorationTemplateModel)) {
                // templateType is compared by reference, not with equals.
                if (this.templateType != ((TextDecorationTemplateModel) other).templateType) {
                } else {
                    // Objects.equals treats two null drawables as equal and one null drawable as
                    // unequal.
                    if (Objects.equals(this.drawable, ((TextDecorationTemplateModel) other).drawable)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}

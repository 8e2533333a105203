/*
 * Describes one colour cell by its colour string, its bounds as a RectF and an optional
 * cornerPath, and compares cells by value over all three fields.
 */
package colorpicker;

import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class ColorBlock {
    public final RectF position;
    public final Path cornerPath;
    public final String colorString;

    public ColorBlock(String colorString, RectF position, Path cornerPath) {
        this.colorString = colorString;
        this.position = position;
        this.cornerPath = cornerPath;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorBlock)) {
            return false;
        }
        ColorBlock colorBlock = (ColorBlock) obj;
        return Intrinsics.areEqual(this.colorString, colorBlock.colorString) && Intrinsics.areEqual(this.position, colorBlock.position) && Intrinsics.areEqual(this.cornerPath, colorBlock.cornerPath);
    }

    @Override
    public int hashCode() {
        // Combines colorString, then position, then cornerPath with the multiplier 31; a null
        // cornerPath adds 0, while a null colorString or position would throw here.
        int hashCode = (this.position.hashCode() + (this.colorString.hashCode() * 31)) * 31;
        Path path = this.cornerPath;
        return hashCode + (path == null ? 0 : path.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ColorBlock(colorString=");
        sb.append(this.colorString);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", cornerPath=");
        sb.append(this.cornerPath);
        sb.append(')');
        return sb.toString();
    }
}

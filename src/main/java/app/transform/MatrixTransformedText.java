/*
 * Transformed shape built either from a text model, with its children mapped through a
 * MatrixFilter holding the matrix, or from separate parts.
 */
package app.transform;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.List;

import app.util2.CollectionUtils;

import app.shape.TransformedShape;

import app.model.TextModel;

import app.mapping.MatrixFilter;

public final class MatrixTransformedText extends TransformedShape {
    public MatrixTransformedText(TextModel textModel, Matrix matrix) {
        super(textModel.text, textModel.bounds, textModel.points, textModel.label, matrix);
        CollectionUtils.mapAll(textModel.children, new MatrixFilter(2, matrix));
    }

    public MatrixTransformedText(String str, Rect rect, List list, String str2) {
        // This constructor takes no matrix and passes null, so the shape is built without a
        // transform.
        super(str, rect, list, str2, null);
    }
}

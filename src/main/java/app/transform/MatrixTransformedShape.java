/*
 * Transformed shape built either from a shape model or from separate parts, forwarded to
 * TransformedShape with a matrix.
 */
package app.transform;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils;

import app.shape.TransformedShape;

import app.model.ShapeModel;

import app.mapping.MatrixMapper;

public final class MatrixTransformedShape extends TransformedShape {
    public MatrixTransformedShape(ShapeModel shapeModel, Matrix matrix) {
        super(shapeModel.text, shapeModel.bounds, shapeModel.points, shapeModel.label, matrix);
        List list = shapeModel.children;
        // Null children become an empty list, so mapAll always gets a list; with no children, no
        // MatrixMapper call is made.
        if (list == null) {
            list = new ArrayList<>();
        }
        CollectionUtils.mapAll(list, new MatrixMapper(1, matrix));
    }

    /**
     * The parameter order differs from the superclass: str is the text, str2 is the label, and the
     * points list comes last.
     */
    public MatrixTransformedShape(Matrix matrix, Rect rect, String str, String str2, List list) {
        super(str, rect, list, str2, matrix);
    }
}

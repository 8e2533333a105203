/*
 * Transformed shape built either from a path model or from separate parts; both constructors
 * forward to TransformedShape with a matrix.
 */
package app.transform;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.List;

import app.util2.CollectionUtils;

import app.shape.TransformedShape;

import app.model.CropBoundsListener;
import app.model.PathModel;

public final class MatrixTransformedPath extends TransformedShape {
    public MatrixTransformedPath(PathModel pathModel, Matrix matrix) {
        super(pathModel.text, pathModel.bounds, pathModel.points, pathModel.label, matrix);
        CropBoundsListener cropBoundsListener = new CropBoundsListener(24, matrix);
        // After the superclass is set up, each child of the model goes through mapAll with a
        // CropBoundsListener that holds the same matrix.
        CollectionUtils.mapAll(pathModel.children, cropBoundsListener);
    }

    /**
     * The parameter order differs from the superclass: str is the text, str2 is the label, and the
     * points list comes last.
     */
    public MatrixTransformedPath(Matrix matrix, Rect rect, String str, String str2, List list) {
        super(str, rect, list, str2, matrix);
    }
}

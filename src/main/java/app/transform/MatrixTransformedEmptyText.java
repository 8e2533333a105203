/*
 * Builds a transformed shape from an empty-text model's text, bounds and points with the given
 * matrix, always using an empty string as the label.
 */
package app.transform;

import android.graphics.Matrix;

import app.shape.TransformedShape;

import app.model.EmptyTextModel;

public final class MatrixTransformedEmptyText extends TransformedShape {
    public MatrixTransformedEmptyText(EmptyTextModel emptyTextModel, Matrix matrix) {
        super(emptyTextModel.text, emptyTextModel.bounds, emptyTextModel.points, "", matrix);
    }
}

package app.mapping;

import android.graphics.Matrix;

import app.model.PathModel;
import app.model.ShapeModel;
import app.transform.MatrixTransformedPath;
import app.transform.MatrixTransformedShape;

import kotlin.jvm.functions.Function1;

/**
 * Maps child parts with a matrix: kind 1 a result's ShapeModel blocks to MatrixTransformedShape,
 * kind 2 a line's PathModel elements to MatrixTransformedPath.
 */
public final class MatrixFilter implements Function1<Object, Object> {
    public final int kind;
    public final Matrix matrix;

    public MatrixFilter(int kind, Matrix matrix) {
        this.kind = kind;
        this.matrix = matrix;
    }

    @Override
    public Object invoke(Object o) {
        if (kind == 1) {
            return new MatrixTransformedShape((ShapeModel) o, matrix);
        }
        return new MatrixTransformedPath((PathModel) o, matrix);
    }
}

/*
 * Wraps each EmptyTextModel passed to invoke in a MatrixTransformedEmptyText built with the stored
 * matrix, so a list mapping applies one matrix to every symbol.
 */
package app.model;

import android.graphics.Matrix;

import app.transform.MatrixTransformedEmptyText;

import kotlin.jvm.functions.Function1;

/** Maps an element's EmptyTextModel symbols (kind 24) to MatrixTransformedEmptyText with its matrix. */
public final class CropBoundsListener implements Function1<Object, Object> {
    public final int kind;
    public final Matrix matrix;

    public CropBoundsListener(int kind, Matrix matrix) {
        this.kind = kind;
        this.matrix = matrix;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any other argument type; the same matrix object
        // is passed for every symbol.
        return new MatrixTransformedEmptyText((EmptyTextModel) o, matrix);
    }
}

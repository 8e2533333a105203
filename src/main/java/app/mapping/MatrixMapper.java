package app.mapping;

import android.graphics.Matrix;

import app.model.TextModel;
import app.transform.MatrixTransformedText;

import kotlin.jvm.functions.Function1;

/** Maps a block's TextModel children (kind 1) to MatrixTransformedText with the block's matrix. */
public final class MatrixMapper implements Function1<Object, Object> {
    public final int kind;
    public final Matrix matrix;

    public MatrixMapper(int kind, Matrix matrix) {
        this.kind = kind;
        this.matrix = matrix;
    }

    @Override
    public Object invoke(Object o) {
        return new MatrixTransformedText((TextModel) o, matrix);
    }
}

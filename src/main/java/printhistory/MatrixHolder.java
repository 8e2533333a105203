package printhistory;

import android.graphics.Matrix;

import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;

public final class MatrixHolder {
    public final PrintHistoryActivity activity;
    /**
     * Starts as null until something assigns it.
     */
    public Matrix matrix;

    public MatrixHolder(PrintHistoryActivity activity) {
        this.activity = activity;
    }
}

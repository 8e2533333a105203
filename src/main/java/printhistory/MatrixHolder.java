package printhistory;

import android.graphics.Matrix;

import androidx.core.app.SharedElementCallback;

import com.dordato.weldevikWideEvo.ui.printHistory.PrintHistoryActivity;

/**
 * Shared-element callback of the print history screen, for the thumbnail-to-detail transition.
 */
public final class MatrixHolder extends SharedElementCallback {
    public final PrintHistoryActivity activity;
    /**
     * Starts as null until something assigns it.
     */
    public Matrix matrix;

    public MatrixHolder(PrintHistoryActivity activity) {
        this.activity = activity;
    }
}

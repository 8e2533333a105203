package weldevik.info;

import camera.response.StatusResponse;

/**
 * Print head light correction of one print, from the camera's PRINTER_HEAD_LIGHT_CORRECT_INFO
 * reply: the measured light values of the red, green and blue heads and the correction amount tc
 * (the reply's delay field), with the per-channel coefficients the print task scales them by.
 * <p>
 * The head's coefficients (offsets, thresholds, low and high slopes) are not in this tree: they are
 * left at 0, for which the print task's correction leaves every channel at its measured value.
 * correctedRgb starts as a copy of rgb, so the values sent back are the measured ones until the
 * task computes others.
 */
public final class PrinterHeadCorrector {
    public final short[] rgb;
    public final int tc;
    public final double[] offsets = new double[3];
    public final int[] thresholds = new int[3];
    public final double[] lowSlopes = new double[3];
    public final double[] highSlopes = new double[3];
    public final short[] correctedRgb;

    public PrinterHeadCorrector(StatusResponse response) {
        this.rgb = new short[]{response.front, response.back, response.sum};
        this.tc = response.delay;
        this.correctedRgb = this.rgb.clone();
    }

    /** No correction for this print: the measured values are sent back unchanged. */
    public void skipCorrection() {
        System.arraycopy(rgb, 0, correctedRgb, 0, rgb.length);
    }
}

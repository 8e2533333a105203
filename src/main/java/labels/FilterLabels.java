package labels;

/**
 * Numbering of the filter rows and columns in the camera's print and record logs: filter n is
 * written with two digits, e.g. "07".
 */
public enum FilterLabels {
    PRINT,
    RECORD;

    /** Two-digit text of filter number n (1-based). */
    public String label(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}

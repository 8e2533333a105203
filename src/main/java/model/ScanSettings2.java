package model;

public final class ScanSettings2 {

    public int low;
    public int high;
    public int mode;

    public ScanSettings2() {
        // mode starts at 1; low and high start at 0.
        mode = 1;
    }

}

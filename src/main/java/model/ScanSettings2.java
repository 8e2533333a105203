package model;

public final class ScanSettings2 {

    public int primary;
    public int secondary;
    public int mode;

    public ScanSettings2() {
        // mode starts at 1; primary and secondary start at 0.
        mode = 1;
    }

}

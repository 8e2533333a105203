package model;

/**
 * Plain mutable holder; every field starts at 0 or false.
 */
public final class StatusRecord {

    public int first;
    public int second;
    /** Number of images waiting on the camera for auto transfer. */
    public int third;
    public boolean active;
    public int fourth;
}

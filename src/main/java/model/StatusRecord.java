package model;

/**
 * Plain mutable holder; every field starts at 0 or false.
 */
public final class StatusRecord {

    public int type;
    public int status;
    public int progress;
    public boolean enabled;
    public int result;
}

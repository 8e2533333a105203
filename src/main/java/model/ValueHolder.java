package model;

public final class ValueHolder {

    /**
     * index starts at 0; the constructor sets nothing on this object.
     */
    public int index;

    public ValueHolder() {
    }
}

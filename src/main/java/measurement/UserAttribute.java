package measurement;

/** One user property: name, value and when it was set (milliseconds since the epoch). */
public final class UserAttribute {
    public final String name;
    public final Object value;
    public final long setTimestamp;

    public UserAttribute(String name, Object value, long setTimestamp) {
        this.name = name;
        this.value = value;
        this.setTimestamp = setTimestamp;
    }
}

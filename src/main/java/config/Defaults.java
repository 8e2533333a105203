package config;

/** The default options of a sign-in request: no extra scopes, no offline access. */
public final class Defaults {
    public static final Defaults DEFAULT = new Defaults();

    private Defaults() {
    }
}

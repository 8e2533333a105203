package app.environment;

/**
 * The server endpoints of one build environment. {@link EnvironmentResolver} picks the active one
 * from the product flavour and region.
 *
 * The real hosts and keys are not part of this source tree, so every value is a setting: the
 * system property {@code weldevik.<ENVIRONMENT>.<field>} (for example
 * {@code weldevik.STAGING.snsUrl}) wins, then {@code weldevik.<field>}, then the default. The
 * default URLs point at a server on this machine.
 */
public enum AppEnvironment {
    CN_PRODUCTION,
    WW_PRODUCTION,
    CN_STAGING,
    STAGING;

    public static final Companion Companion = new Companion();

    private static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    /** Base URL of the SNS API (gallery, hashtags, reports, smartphone registration). */
    public final String snsUrl;
    /** Base URL of the backup storage API. */
    public final String backupUrl;
    /** Base URL of the settings API that serves the language and legal files. */
    public final String settingsUrl;
    /** Value the backup calls send in their x-api-key header. */
    public final String baseUrl;
    /** Value the smartphone registration sends in its x-api-key header. */
    public final String apiUrl;
    /**
     * Last-Modified date of the language configuration bundled in the assets; null when unset,
     * so the server's configuration then always counts as newer.
     */
    public final String modifiedDate;

    AppEnvironment() {
        this.snsUrl = setting("snsUrl", DEFAULT_URL);
        this.backupUrl = setting("backupUrl", DEFAULT_URL);
        this.settingsUrl = setting("settingsUrl", DEFAULT_URL);
        this.baseUrl = setting("baseUrl", "");
        this.apiUrl = setting("apiUrl", "");
        this.modifiedDate = setting("modifiedDate", null);
    }

    private String setting(String field, String defaultValue) {
        String value = System.getProperty("weldevik." + name() + "." + field);
        if (value == null) {
            value = System.getProperty("weldevik." + field);
        }
        return value != null ? value : defaultValue;
    }

    public static AppEnvironment resolve() {
        return EnvironmentResolver.resolve();
    }

    public static final class Companion {
        private Companion() {
        }

        public final AppEnvironment resolve() {
            return EnvironmentResolver.resolve();
        }
    }
}

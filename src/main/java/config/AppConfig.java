package config;

/**
 * Build configuration. A production build unless the system property weldevik.production is
 * set to false, which turns on the non-production diagnostics (correction log, log export).
 */
public final class AppConfig {
    public static final boolean isProduction =
            !"false".equals(System.getProperty("weldevik.production"));

    private AppConfig() {
    }
}

package app.environment;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

/**
 * Resolves the active [AppEnvironment] from two independent signals:
 *  - productFlavor  (production | staging)
 *  - region         (chinese | global)
 *
 * Resolution matrix:
 *   production + chinese → CN_PRODUCTION
 *   production + global  → WW_PRODUCTION
 *   staging    + chinese → CN_STAGING
 *   staging    + global  → STAGING
 */
public final class EnvironmentResolver {

    public static AppEnvironment resolve() {
        ProductFlavor.Companion companion = ProductFlavor.Companion;

        // Order matters: the combined production-and-Chinese check must come first, or the
        // production-only check below would return WW_PRODUCTION for Chinese production builds.
        if (companion.isProduction() && companion.isChineseRegion()) return AppEnvironment.CN_PRODUCTION;
        if (companion.isProduction()) return AppEnvironment.WW_PRODUCTION;
        if (companion.isChineseRegion()) return AppEnvironment.CN_STAGING;

        // Reached only when the flavor is not production and the region is not Chinese.
        return AppEnvironment.STAGING;
    }
}

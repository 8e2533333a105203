package flags

/** Supplies one boolean feature flag, boxed. */
interface FlagSupplier {
    fun isAnalyticsEnabled(): Any
}

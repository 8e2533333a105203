package flags

import com.google.android.gms.internal.measurement.x8_2

/** The measurement feature flags, created together on first use. */
object Registry {
    @JvmField
    val flags: List<x8_2.Flag> = listOf(x8_2.b, x8_2.f)
}

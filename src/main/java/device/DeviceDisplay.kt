package device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import com.posthog.android.PostHogAndroidConfig

/** The display metrics of [context]'s resources (density and screen size in pixels). */
fun displayMetricsOf(context: Context): DisplayMetrics = context.resources.displayMetrics

/** This app's package info, or null when the package manager cannot give it. */
fun packageInfoOf(context: Context, config: PostHogAndroidConfig): PackageInfo? =
    try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

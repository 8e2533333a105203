package properties

import android.content.Context
import com.posthog.android.PostHogAndroidConfig

/**
 * What the static analytics properties are read from: the app context and the PostHog
 * configuration (ActionRunner kind 8 builds the screen, app and device properties from it).
 */
class PropertyContext(
    @JvmField val ctx: Context,
    @JvmField val lib: PostHogAndroidConfig,
)

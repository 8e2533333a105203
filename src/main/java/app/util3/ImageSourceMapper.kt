package app.util3

import android.content.Context
import androidx.core.app.ActivityOptionsCompat
import analytics.MlKitImageSource
import com.elsadex.weldevikWideEvo.R

/**
 * Small helpers shared by the print-history and settings screens: the analytics name of a print
 * history item's image source, and the slide-in options used when a screen opens a browser page.
 */
object ImageSourceMapper {

    /** The analytics name of a PrintHistory.imageSource value; null is treated as source 0. */
    @JvmStatic
    fun toSourceName(imageSource: Int?): String = MlKitImageSource.getSourceName(imageSource ?: 0)

    @JvmStatic
    fun getImageSourceName(imageSource: Int): String = toSourceName(imageSource)

    /** Options that slide the opened screen in from the right, as the app's own screens do. */
    @JvmStatic
    fun activityOptions(context: Context): ActivityOptionsCompat =
        ActivityOptionsCompat.makeCustomAnimation(context, R.anim.enter_from_right, R.anim.exit_from_left)
}

package app.resources

import com.elsadex.weldevikWideEvo.R

/** Styleable attribute arrays read by the app's custom views. */
object AttrResourceIds {
    /**
     * CameraIdView's attributes (the serial-number boxes): item count, sizes, margins, text and
     * cursor styles, with focused and filled variants.
     */
    @JvmField
    val ATTR_IDS: IntArray = R.styleable.CameraIdView

    /** CropImageLayout reads no attributes of its own. */
    @JvmField
    val EXTRA_ATTR_IDS: IntArray = IntArray(0)
}

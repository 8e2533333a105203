/*
 * Hosts a uCrop crop view that shows one image, with two full-size holder layouts above it, and
 * maps 0 to 100 slider progress to zoom and rotation on that view. The constructor builds the view
 * tree through initViews; resetAspectRatio tears it down and rebuilds it for a new ratio and
 * output file, and setImageUri loads an image, optionally resetting scale, rotation and colour
 * filters. Zoom progress runs from savedScale, captured on the first zoom, up to the view's
 * maximum scale, and rotation progress 50 means zero degrees. The image's colour filter combines
 * two stored matrices kept by setColours and setFilter.
 */
package app.clicks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings
import app.bluetooth.service.CardTouchCallback
import app.dialog.CustomAlertDialogBinding
import app.dialog2.TaskRunnable
import app.layout.GlobalLayoutAction
import app.prefs.OnDoneCallback
import app.resources.AttrResourceIds
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.ViewExtensions
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File

/**
 *Represents the image view in which image will get
 *displayed for filters and effects
 *
 */
class CropImageLayout(context: Context): FrameLayout(context, null){
    
    /**
     * Milliseconds used both for the wrap-to-crop-bounds animation and as the delay before
     * setImageUri's deferred zoom and rotation reset.
     */
    private val animDuration: Long = 200
    
    /**
     * Setting this shows or hides binding.extra, whose click listener does nothing, so taps it
     * receives are consumed without effect.
     */
    var imageTouchBlocked: Boolean = false
        set(value) {
            field = value
            (binding.extra as View).visibility = if (value) View.VISIBLE else View.GONE
        }
    /**
     * Baseline scale for zoom progress 0; captured on the first non-restore zoomToProgress call
     * and cleared by setImageUri with a new view, so the next zoom measures from the scale current
     * at that time.
     */
    @JvmField
    var savedScale: Float? = null
    
    /**
     * Copies of the last matrices given to setFilter and setColours; each setter combines its own
     * matrix with the other so neither wipes out the other's effect.
     */
    private var filterMatrix: ColorMatrix? = null
    private var colourMatrix: ColorMatrix? = null
    private lateinit var binding: CustomAlertDialogBinding
    private lateinit var textHolderLayout: RelativeLayout

    private lateinit var imageMagnifierHolder: RelativeLayout
    private var outputUri: Uri? = null
    @JvmField
    var currentUri : Uri? = null
    @JvmField
    var cropView: UCropView? = null
    @JvmField
    var touchCallback: ResetListener? = null
    @JvmField
    var progressListener: ZoomListener?= null

    private var creationTime = SystemClock.elapsedRealtime()
    private var placeHolderClickListener :View.OnClickListener? = null
    private var imageClickListener :View.OnClickListener? = null
    
    /**
     * A single instance, so every rebuilt or reset crop image view reports its transforms to the
     * same listener.
     */
    private val transformListener = CropTouchListener(this)

    val textEditHolderLayout: RelativeLayout
        get() = textHolderLayout

    val imageColorMagnifierHolder: RelativeLayout
        get() = imageMagnifierHolder

    var cardImageTouchCallback: CardTouchCallback?
        get() = null
        set(value) {}
    
    /**
     * Returning true only for ACTION_MOVE keeps move events from the image view's own onTouchEvent
     * while other actions still reach it; touchCallback receives every event.
     */
    fun attachTouchListener(){
        // Captured by the listener closure across events, so each ACTION_UP is measured against
        // the latest ACTION_DOWN.
        var downTime = 0L

        cropView?.cropImageView?.setOnTouchListener { view, event ->
            if (event.pointerCount == 1) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = event.eventTime
                    }
                    
                    MotionEvent.ACTION_UP -> {
                        val eventTime = event.eventTime
                        val moveTime = eventTime - downTime
                        // A single-pointer release within 100 ms of the press counts as a click:
                        // down at 1000 and up at 1080 gives 80, so performClick runs.
                        if (moveTime <= 100) {
                            //The user has clicked, not moved
                            view.performClick()
                        }
                    }
                }
            }
            touchCallback?.onTouch(event)
            event.action == MotionEvent.ACTION_MOVE
        }
    }

    /**
     * loads the image; with [createNewView] the crop view is rebuilt and
     * scale, rotation and filters are reset
     */
    fun setImageUri(createNewView: Boolean, uri: Uri) {
        currentUri = uri
        if(createNewView) {
            // The ratio is read before resetCropImageView and set again after it, together with
            // the touch and transform listeners, because the reset replaces the inner
            // GestureCropImageView.
            cropView?.apply {
                val ratio = cropImageView.targetAspectRatio
                resetCropImageView()
                this@CropImageLayout.attachTouchListener()
                cropImageView.setTransformImageListener(transformListener)
                cropImageView.setTargetAspectRatio(ratio)
                cropImageView.setImageUri(uri, outputUri)
                // After animDuration the zoom goes to getScaleForResetting (progress 50 is ignored
                // because restore is true) and rotation is set to progress 50, which is zero
                // degrees.
                Handler(Looper.getMainLooper()).postDelayed({
                    zoomToProgress(50, false, true)
                    rotateToProgress(50, false)
                }, animDuration)
            }
            // setFilter(null) runs while colourMatrix still holds its value, so the colour matrix
            // alone is briefly applied; clearColorFilter below then removes it.
            savedScale = null
            filterMatrix = null
            setFilter(null)
            colourMatrix = null
            cropView?.apply {
                cropImageView.clearColorFilter()

                // the scale to be restored to, about the crop rectangle's centre
                val targetScale = cropImageView.minScale
                if(targetScale >= cropImageView.minScale){
                    cropImageView.zoomInImage(targetScale)
                }
            }
            rotateToProgress(50, false)
        }else{
            // Without a new view only the image changes; scale, rotation, filters and savedScale
            // stay as they were.
            cropView?.cropImageView?.setImageUri(uri, outputUri)
        }
    }

    /**
     * Called from init and again by resetAspectRatio after removeAllViews, so each call creates
     * new holder layouts and a new cropView; references taken earlier through textEditHolderLayout
     * or imageColorMagnifierHolder then point to detached views.
     */
    fun initViews() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layoutRoot = inflater.inflate(R.layout.custom_imageview_layout, null, false)

        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + layoutRoot.resources.getResourceName(id)
        )

        // binds the required child views, failing on the first one that is missing
        val placeHolderLayout = ViewBindings.findChildViewById<FrameLayout>(layoutRoot, R.id.placeHolder) as FrameLayout?
            ?: throw missingView(R.id.placeHolder)
        val placeholderIcon = ViewBindings.findChildViewById<ImageView>(layoutRoot, R.id.placeholderIcon) as ImageView?
            ?: throw missingView(R.id.placeholderIcon)
        val touchBlockingView = ViewBindings.findChildViewById<Button>(layoutRoot, R.id.touchBlockingView) as Button?
            ?: throw missingView(R.id.touchBlockingView)
        val ucrop = ViewBindings.findChildViewById<UCropView>(layoutRoot, R.id.ucrop) as UCropView?
            ?: throw missingView(R.id.ucrop)
        val binding = CustomAlertDialogBinding(
            layoutRoot as RelativeLayout, placeHolderLayout, placeholderIcon, touchBlockingView, ucrop, 17
        )
        addView(binding.root as View)
        this.binding = binding

        cropView = binding.label as UCropView
        textHolderLayout = RelativeLayout(context)
        imageMagnifierHolder = RelativeLayout(context)

        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        imageMagnifierHolder.layoutParams = params
        textHolderLayout.layoutParams = params
        // The holders are added after the binding root, so they draw above the crop view and fill
        // the whole layout through the shared MATCH_PARENT params.
        addView(textHolderLayout)
        addView(imageMagnifierHolder)
        attachTouchListener()
        (binding.extra as View).setOnClickListener {
            //do nothing
            //disable touch
        }
        // Clicks are forwarded to whatever setPlaceHolderTouchListener stored at click time, so
        // that listener can be set before or after initViews.
        val placeHolder = findViewById<FrameLayout>(R.id.placeHolder)!!
        placeHolder.setOnClickListener {
            placeHolderClickListener?.onClick(it)
        }
        with(ViewExtensions) {
            (binding.detail as View).doOnGlobalLayout(GlobalLayoutAction(placeHolder, 2, this@CropImageLayout))
        }
        cropView?.cropImageView?.setImageToWrapCropBoundsAnimDuration(animDuration)
    }
    
    /**
     * Throws NullPointerException if cropView or its image view is null.
     */
    fun getImageView(): GestureCropImageView {
        return cropView?.cropImageView!!
    }

    fun resetAspectRatio(ratioX : Float?, ratioY : Float?) {
        // Each call picks a new output file in the temp directory, named with the current time in
        // milliseconds, which later setImageUri calls pass as the crop output.
        outputUri = Uri.fromFile(
            File(
                FileSaveUtil.tempDirectory(context),
                "tempUCROP" + System.currentTimeMillis() + ".png"
            )
        )

        removeAllViews()
        initViews()
        cropView?.apply {
            overlayView.setPadding(0, 0,0, 0)
            overlayView.setShowCropFrame(false)
            overlayView.setShowCropGrid(false)
            overlayView.visibility = View.INVISIBLE
            cropImageView.setTransformImageListener(transformListener)
            cropImageView.setImageToWrapCropBoundsAnimDuration(animDuration)

            // The ratio is x divided by y, so 4 and 3 give about 1.333; if either is null the
            // ratio is 1.
            if (ratioX != null && ratioY != null){
                cropImageView.setTargetAspectRatio(ratioX / ratioY)
            }else{
                cropImageView.setTargetAspectRatio(1f)
            }
            // Touch on the image is blocked after every reset, and the previous image, if any, is
            // loaded into the new view.
            imageTouchBlocked = true
            val imageUri = currentUri
            if (imageUri != null) {
                cropView?.cropImageView?.setImageUri(imageUri, outputUri)
            }
            visibility = View.VISIBLE
        }
        val placeHolder = findViewById<View>(R.id.placeHolder)
        placeHolder?.visibility = View.GONE
    }
    
    /**
     * will set the filter and color matrix to the image filters
     */
    fun setColours(filters: ColorMatrix) {
        colourMatrix = ColorMatrix(filters)
        val matrix = ColorMatrix(filters)
        // Pre-concatenating the stored filter matrix means each pixel goes through the filter
        // matrix first and the colour matrix second.
        filterMatrix?.let { matrix.preConcat(it) }
        cropView?.cropImageView?.colorFilter = ColorMatrixColorFilter(matrix)
    }
    
    /**
     * will apply the matrix filter to the image view
     */
    fun setFilter(filters: ColorMatrix?) {
        // With a colour matrix stored the result is colour times filter, or the colour matrix
        // alone when filters is null; with neither, the image's colour filter is set to null.
        filterMatrix = filters?.let { ColorMatrix(it) }
        var matrix = filters
        colourMatrix?.let { current ->
            val combined = ColorMatrix(current)
            filters?.let { combined.preConcat(it) }
            matrix = combined
        }
        cropView?.cropImageView?.colorFilter = matrix?.let { ColorMatrixColorFilter(it) }
    }

    fun setImageClickListener(listener: View.OnClickListener) {
        imageClickListener = listener
    }

    fun setPlaceHolderTouchListener(listener: View.OnClickListener) {
        placeHolderClickListener = listener
    }
    
    fun rotateToProgress(progress: Int, animate : Boolean) {
        // Both branches give (progress - 50) * 3.6 degrees, so 0, 50 and 100 map to -180, 0 and
        // 180; subtracting the current angle makes it a relative turn, so at 30 degrees progress
        // 75 targets 90 and rotates by 60.
        var angle = if (progress < 50) {
            (progress - 50f)*3.6f + 0f
        } else {
            (progress - 50) * 3.6f
        }
        val value = cropView?.cropImageView?.currentAngle ?: 0f
        angle -= value
        // Turns about the crop rectangle's centre; the transform listener hears the new angle.
        cropView?.cropImageView?.apply {
            if (angle != 0f) {
                postRotate(angle)
            }
        }
        if (animate) {
            postWrapCropBounds()
        }
    }
    
    /**
     * will zoom the captured image to the respective progress
     * @param progress zoom progress
     */
    fun zoomToProgress(
        progress: Int, animate: Boolean = false, restore: Boolean = false, runnable : Function0<Unit>? = null
    ) {
        
        // With start 1 and maximum 5, dif is 0.04 and progress 50 zooms to 3; progress 0 returns
        // to savedScale.
        if (!restore) {
            if (savedScale == null) {
                savedScale = cropView?.cropImageView?.currentScale ?: 1f
            }
            val max = cropView?.cropImageView?.maxScale ?: 1f
            val start = savedScale ?: 1f
            val dif = (max - start) / 100f
            cropView?.cropImageView?.zoomInImage(start + dif * progress)
        }else{
            // On restore the progress is ignored and savedScale is left unchanged.
            cropView?.cropImageView?.zoomInImage(getScaleForResetting())
        }
        // When animate is true the runnable goes to postWrapCropBounds inside an OnDoneCallback;
        // otherwise it runs here at once.
        if (animate) {
            postWrapCropBounds(OnDoneCallback(runnable))
        } else {
            runnable?.let {
                it()
            }
        }
    }
    
    
    /**
     * The wrap starts immediately, while the task carrying d runs 300 ms later on the main looper,
     * whatever animate is.
     */
    @JvmOverloads fun postWrapCropBounds(d: OnDoneCallback? = null, animate : Boolean = true) {
        Handler(Looper.getMainLooper()).postDelayed(
            TaskRunnable(this, 29, d), 300
        )
        cropView?.cropImageView?.setImageToWrapCropBounds(animate)
    }
    
    /**
     * @return the final scaling progress for the captured image
     */
    fun getCurrentScaling(): Int {
        val max = cropView?.cropImageView?.maxScale ?: 1f
        
        val start = savedScale ?: 1f
        
        val dif = (max - start) / 100f
        
        // Inverse of zoomToProgress: with start 1, maximum 5 and current scale 3, (3 - 1) / 0.04
        // gives 50. Values outside 0..100 are returned but not reported; when maximum equals
        // start, dif is zero and the float division yields infinity or NaN before toInt.
        var progress = (((cropView?.cropImageView?.currentScale?.minus(start))
            ?: 0f) / dif).toInt()
        if (progress in 0..100) {
            progressListener?.onScaleChanged(progress)
        }
        return progress
    }
    
    /**
     * @return the final rotation progress for the captured image
     */
    fun getCurrentRotation(): Int {
        val currentValue = cropView?.cropImageView?.currentAngle ?: 0f
        // Progress is the angle divided by 3.6 plus 50. For example, 90° gives 75.
        val progress = (currentValue / 3.6f + 50).toInt()
        // Only in-range progress is reported; for -200 degrees, -200 / 3.6 + 50 is about -5.6,
        // which truncates to -5 and is returned without notifying the listener.
        if (progress in 0..100) {
            progressListener?.onRotationChanged(progress)
        }
        return progress
    }
    
    fun getProgressFromAngle() : Int {
        val currentValue = cropView?.cropImageView?.currentAngle ?: 0f
        val angle = currentValue
        // Angles above 180 are treated as the angle minus 360: 270 degrees gives 75 - 50 = 25, the
        // same as -90 degrees.
        return if (currentValue <= 180f) (angle / 3.6f + 50f).toInt() else ((angle/ 3.6f) - 50f).toInt()
    }
    
    private fun copyBitmap(bitmap: Bitmap): Bitmap {
        val original = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(original)
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return original
    }

    fun getScaleForResetting(): Float {
        val imageView = getImageView()
        var targetScale = imageView.minScale
        if (targetScale <= 0f) {
            targetScale = 0f
        }
        // scaleRatio times currentScale equals targetScale whenever currentScale is non-zero, so
        // the result is normally minScale clamped to at least zero; for minScale 0.5 and current
        // scale 2, the ratio is 0.25 and the result 0.5.
        val scaleRatio = targetScale / imageView.currentScale
        val finalScale = if((scaleRatio * imageView.currentScale) >= imageView.minScale){
            targetScale
        }else{
            scaleRatio * imageView.currentScale / imageView.minScale + targetScale
        }
        return finalScale
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reads cropView again from binding, which init has already set, and hides the crop frame
        // and grid.
        cropView = binding.label as UCropView
        
        cropView?.apply {
            overlayView.setPadding(0, 0,0, 0)
            overlayView.setShowCropFrame(false)
            overlayView.setShowCropGrid(false)
        }
    }
    
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Placed after every property initializer, so animDuration and transformListener already hold
     * values when initViews uses them; the attributes are recycled without being read.
     */
    init {
        val attributes = context.obtainStyledAttributes(null, AttrResourceIds.EXTRA_ATTR_IDS, DEFAULT_VALUE, DEFAULT_VALUE)
        attributes.recycle()
        initViews()
    }
}

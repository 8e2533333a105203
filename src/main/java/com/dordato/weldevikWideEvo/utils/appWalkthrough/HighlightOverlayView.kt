/*
 * Draws a dimmed full-screen layer with see-through holes over each target view and places a text
 * bubble with a pointer arrow beside each one. setTargets stores the list, rebuilds the bubble
 * views through createDescriptionViews, and invalidates so onDraw repaints the holes. Each bubble
 * is placed by positionDescription right away, then again after the next global layout, once the
 * bubble's height is known. Both onDraw and positionDescription use the targets' window-relative
 * rects as local coordinates, so the overlay must cover the window from its origin. A tap anywhere
 * fires the completion listener and detaches the overlay.
 */
package com.dordato.weldevikWideEvo.utils.appWalkthrough

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elsadex.weldevikWideEvo.R

import kotlin.math.max

import androidx.core.content.ContextCompat

class HighlightOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.walkthrough_bg_shadow)
        style = Paint.Style.FILL
    }

    /**
     * CLEAR mode zeroes every pixel it covers, so shapes drawn with this paint cut holes in the
     * dim fill instead of adding colour.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Replaced whole by setTargets and read by both createDescriptionViews and onDraw.
     */
    private var targets: List<TargetInfo> = mutableListOf()
    /**
     * Bubbles currently attached, kept so a later setTargets can remove them before adding new
     * ones.
     */
    private var descriptionViews: MutableList<View> = mutableListOf()
    /**
     * Reused by onDraw on every frame instead of allocating a new Rect per draw.
     */
    private val targetRect = Rect()
    private val rectF = RectF()
    private val upArrow: BitmapDrawable?
    private val downArrow: Drawable?

    init {
        val tutColor = ContextCompat.getDrawable(context, R.drawable.tut_img_arrow)
        if (tutColor != null) {
            // The cast requires the arrow resource to be a bitmap; this copy is rotated 180
            // degrees with filtering and is used for bubbles placed below a target.
            val originalBitmap = (tutColor as BitmapDrawable).bitmap
            val matrix = Matrix().apply { postRotate(180f) }

            val rotatedBitmap = Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true // filter
            )

            upArrow = BitmapDrawable(resources, rotatedBitmap)

        } else {
            upArrow = null
        }

        // A second, unrotated copy with bounds of 24x12dp, used for bubbles placed above a target.
        val tutColor13= ContextCompat.getDrawable(context, R.drawable.tut_img_arrow)
        downArrow= tutColor13?.apply{
            setBounds(0,0,getDp(24),getDp(12))
        }

        // FrameLayout skips onDraw by default; this turns it on so the dim layer gets painted.
        setWillNotDraw(false)
        // Rendering into a software layer gives the view its own pixels, so the CLEAR pass in
        // onDraw acts on them.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Any tap on the overlay ends the walkthrough: the callback runs first, then the view
        // removes itself from its parent.
        setOnClickListener {
            onShowcaseCompleteListener?.invoke()
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    private var onShowcaseCompleteListener: (() -> Any?)? = null

    fun setOnShowcaseCompleteListener(listener: () -> Any?) {
        onShowcaseCompleteListener = listener
    }

    private fun createDescriptionViews() {
        // Drops bubbles from an earlier setTargets call so repeated calls don't stack them.
        descriptionViews.forEach { removeView(it) }
        descriptionViews.clear()
        targets.forEach { target ->
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(getDp(250), LayoutParams.WRAP_CONTENT)
            }
            val typedValue = TypedValue()
            resources.getValue(R.dimen.walkthrough_text_size, typedValue, true)

            val textView = TextView(context).apply {
                setTextColor(resources.getColor(R.color.new_walkthrough_text_color))
                textSize = typedValue.float
                gravity = Gravity.START
                setPadding(getDp(20), getDp(16), getDp(20), getDp(16))
                val shape = GradientDrawable().apply {
                    setColor(resources.getColor(R.color.new_walkthrough_container_color))
                    cornerRadius = getDp(8).toFloat()
                }
                background = shape
                setTypeface(typeface, Typeface.BOLD)
                text = target.description
                elevation = 0f
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
            val pointerView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(getDp(32), getDp(32)).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    setMargins(0, 0, 0, 0)
                }
            }
            val pointerContainer = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, // full width so gravity works
                    getDp(32)
                )
                addView(pointerView) // the actual arrow
            }
            // Child order matters: positionDescription looks for the pointer frame at index 1 for
            // TOP and at index 0 for BOTTOM.
            when (target.descriptionPosition) {
                DescriptionPosition.TOP -> {
                    container.addView(textView)
                    container.addView(pointerContainer)
                    pointerView.setImageDrawable(downArrow)
                }

                DescriptionPosition.BOTTOM -> {
                    container.addView(pointerContainer)
                    container.addView(textView)
                    pointerView.setImageDrawable(upArrow)
                }

                else -> {}
            }

            val params = container.layoutParams as LayoutParams
            positionDescription(target, container)
            container.layoutParams = params

            addView(container)
            descriptionViews.add(container)
            // One-shot listener: it removes itself and repositions after the next layout pass,
            // when container.height has been measured and the TOP offset comes out right.
            target.targetView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    target.targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    positionDescription(target, container)
                }
            })
        }
    }

    /**
     * Truncates toward zero; at density 2.625, 16dp gives 42 px.
     */
    private fun getDp(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    private fun positionDescription(target: TargetInfo, container: View) {
        val targetRect = Rect().apply {
            target.targetView.getGlobalVisibleRect(this)
        }

        // Get the center point of the target
        val targetCenterX = targetRect.centerX()
        val targetCenterY = targetRect.centerY()
        val containerWidth = container.layoutParams.width
        // Vertical half-extent of the highlight; for circles this uses +25 px, while onDraw draws
        // the circle with +35.
        val radius: Float = if (target.highlightShape == HighlightShape.CIRCLE) {
            max(targetRect.width(), targetRect.height()) / 2f + 25
        } else {
            targetRect.height() / 2f
        }

        val params = container.layoutParams as LayoutParams

        val screenWidth = resources.displayMetrics.widthPixels
        val margin = getDp(16)
        val pointerSize = getDp(32)
        val cornerOffset = getDp(5) // pointer won't go past this inset

        val pointerMinX = cornerOffset
        // Rightmost left margin for the arrow, which keeps it inside the bubble's width.
        val pointerMaxX = containerWidth - pointerSize - cornerOffset

        // Center horizontally on target, but clamp to screen edges
        val halfWidth = containerWidth / 2

        // Example at density 2 on a 1080 px screen: width 500, half 250, margin 32; a target
        // centred at x=1000 exceeds 830, so leftMargin = 1080-500-32 = 548.
        when {
            targetCenterX > (screenWidth - halfWidth) -> {
                // Too close to right, stick to right
                params.leftMargin = screenWidth - containerWidth - margin
            }

            targetCenterX < halfWidth -> {
                // Too close to left, stick to left
                params.leftMargin = margin
            }

            else -> {
                // Center normally
                params.leftMargin = (targetCenterX - halfWidth)
                    .coerceIn(margin, screenWidth - containerWidth - margin)
            }
        }

        val linearLayout = container as LinearLayout
        val innerFrameLayout = if (target.descriptionPosition == DescriptionPosition.TOP) {
            linearLayout.getChildAt(1) as FrameLayout // Second child for arrow
        } else {
            linearLayout.getChildAt(0) as FrameLayout // First child for arrow
        }

        // 2. Get the ImageView inside
        val arrowView = innerFrameLayout.getChildAt(0) as ImageView

        // 3. Adjust arrow horizontal position
        val arrowLayoutParams = arrowView.layoutParams as FrameLayout.LayoutParams
        // Arrow offset from the bubble's left edge; continuing the example, 1000-548-32 = 420,
        // which lies within 10..426 and is kept.
        val arrowCenterX = targetCenterX - params.leftMargin - pointerSize / 2
        arrowLayoutParams.leftMargin = arrowCenterX.coerceIn(pointerMinX, pointerMaxX)
        arrowView.layoutParams = arrowLayoutParams

        // Calculate vertical position based on description position
        val verticalMargin = getDp(16)
        params.topMargin = when (target.descriptionPosition) {
            // For TOP the bubble's bottom edge sits verticalMargin above the highlight;
            // container.height is 0 until the bubble is laid out, hence the re-run from the layout
            // listener.
            DescriptionPosition.TOP -> targetCenterY - radius - container.height - verticalMargin
            // Example: a 100x60 circle target centred at y=400 at density 2 gives radius 75, so
            // topMargin = 400+75+32 = 507.
            DescriptionPosition.BOTTOM -> targetCenterY + radius + verticalMargin
            else -> throw NoWhenBranchMatchedException()
        }.toInt()

        container.layoutParams = params
    }

    override fun onDraw(canvas: Canvas) {
        // Offscreen layer: CLEAR punches holes only in this dim fill, and the result is then
        // composited over the content underneath.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)

        // Clear all target highlights
        targets.forEach { target ->
            target.targetView.getGlobalVisibleRect(targetRect)
            when (target.highlightShape) {
                HighlightShape.CIRCLE -> {
                    // A 100x60 target gets an 85 px radius around its centre.
                    val radius = max(targetRect.width(), targetRect.height()) / 2f + 35
                    canvas.drawCircle(
                        targetRect.centerX().toFloat(),
                        targetRect.centerY().toFloat(),
                        radius,
                        clearPaint
                    )
                }

                HighlightShape.RECTANGLE -> {
                    rectF.set(targetRect)
                    // A 100 px corner radius on both axes; radii larger than half the rect are
                    // scaled down, so short targets look pill-shaped.
                    canvas.drawRoundRect(rectF, 100f, 100f, clearPaint)
                }

                else -> {}
            }
        }

        canvas.restoreToCount(saveCount)
        // Bubbles are child views drawn afterwards by dispatchDraw, so they appear above the dim
        // layer.
        super.onDraw(canvas)
    }

    fun setTargets(targetInfoList: List<TargetInfo>) {
        // Copies the list, so later changes to the caller's list don't alter what is drawn.
        targets = targetInfoList.toMutableList()
        createDescriptionViews()
        invalidate()
    }
}

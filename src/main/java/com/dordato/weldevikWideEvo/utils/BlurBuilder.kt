package com.dordato.weldevikWideEvo.utils

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Blurs the background image of the background edit screen. The bitmap is scaled down first
 * (which both speeds the blur up and widens it), so the result is smaller than the input and
 * callers scale it back to the size they need.
 */
class BlurBuilder(@Suppress("UNUSED_PARAMETER") context: Context) {

    /**
     * A blurred, down-scaled copy of [source] for a radius in (0, 25], or null when the radius is
     * out of that range or the bitmap is empty.
     */
    fun createBlurredBitmap(source: Bitmap, radius: Float): Bitmap? {
        if (radius <= 0f || radius > MAX_RADIUS) return null
        val width = max(1, (source.width * BITMAP_SCALE).roundToInt())
        val height = max(1, (source.height * BITMAP_SCALE).roundToInt())
        if (source.width <= 0 || source.height <= 0) return null
        val input = Bitmap.createScaledBitmap(source, width, height, true)
        val pixels = IntArray(width * height)
        input.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = max(1, radius.roundToInt())
        // Three box-blur passes approximate a gaussian blur of the same radius.
        val buffer = IntArray(pixels.size)
        repeat(PASSES) {
            boxBlurHorizontal(pixels, buffer, width, height, r)
            boxBlurVertical(buffer, pixels, width, height, r)
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        if (input !== source) input.recycle()
        return output
    }

    /** One box-blur pass along rows: each pixel becomes the mean of the 2r+1 pixels around it. */
    private fun boxBlurHorizontal(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
        for (y in 0 until h) {
            boxBlurLine(src, dst, y * w, 1, w, r)
        }
    }

    /** The same pass along columns. */
    private fun boxBlurVertical(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int) {
        for (x in 0 until w) {
            boxBlurLine(src, dst, x, w, h, r)
        }
    }

    /**
     * Blurs one line of [length] pixels starting at [start], [step] apart, with a running sum over
     * the window (clamped at the line's ends), so the cost does not grow with the radius.
     */
    private fun boxBlurLine(src: IntArray, dst: IntArray, start: Int, step: Int, length: Int, r: Int) {
        var a = 0; var red = 0; var g = 0; var b = 0
        var count = 0
        // Window for the first pixel: [0, r].
        for (i in 0..min(r, length - 1)) {
            val p = src[start + i * step]
            a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            count++
        }
        for (i in 0 until length) {
            dst[start + i * step] =
                ((a / count) shl 24) or ((red / count) shl 16) or ((g / count) shl 8) or (b / count)
            // Slide the window from [i - r, i + r] to [i + 1 - r, i + 1 + r].
            val out = i - r
            if (out >= 0) {
                val p = src[start + out * step]
                a -= p ushr 24; red -= (p shr 16) and 0xFF; g -= (p shr 8) and 0xFF; b -= p and 0xFF
                count--
            }
            val inn = i + r + 1
            if (inn < length) {
                val p = src[start + inn * step]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                count++
            }
        }
    }

    companion object {
        private const val BITMAP_SCALE = 0.4f
        private const val MAX_RADIUS = 25f
        private const val PASSES = 3
    }
}

package com.dordato.weldevikWideEvo.utils.qrcode

import ae.k_2
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.WriterException
import dd.d_2
import java.util.EnumMap
import app.util3.n0_2

/**
 * Builds a QR bitmap of the configured size; the setters change only later generate() calls.
 */
class QRCodeGenerator {

    private var bitmapWidth = 250
    private var bitmapHeight = 250
    private var qrVersion = 5
    private var errorCorrectionLevel = k_2.M
    private var qrCodeMargin = 0

    fun generate(
        qrContent: String,
        foreground: Int = Color.BLACK,
        background: Int = Color.WHITE
    ): Bitmap? {
        val hints = EnumMap<d_2, Any>(d_2::class.java)
        hints[d_2.CHARACTER_SET] = "utf-8"
        hints[d_2.QR_VERSION] = qrVersion
        hints[d_2.ERROR_CORRECTION] = errorCorrectionLevel
        hints[d_2.MARGIN] = qrCodeMargin
        try {
            val result = n0_2.j(qrContent, bitmapWidth, bitmapHeight, hints)
            // Row-major layout, index y * width + x; the default 250x250 gives 62,500 entries.
            val pixels = IntArray(bitmapWidth * bitmapHeight)
            for (y in 0 until bitmapHeight) {
                for (x in 0 until bitmapWidth) {
                    if (result.b(x, y)) {
                        pixels[y * bitmapWidth + x] = foreground
                    } else {
                        pixels[y * bitmapWidth + x] = background
                    }
                }
            }
            // RGB_565 has no alpha channel, so any alpha in foreground or background is dropped.
            return Bitmap.createBitmap(pixels, 0, bitmapWidth, bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        // Reached only when encoding threw WriterException.
        return null
    }

    fun setErrorCorrectionLevel(errorCorrectionLevel: k_2) {
        this.errorCorrectionLevel = errorCorrectionLevel
    }

    fun setMargin(margin: Int) {
        this.qrCodeMargin = margin
    }

    fun setWidthAndHeight(width: Int, height: Int) {
        this.bitmapWidth = width
        this.bitmapHeight = height
    }
}

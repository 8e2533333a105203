/*
 * Turns a string into a QR code bitmap through ZXing's QRCodeWriter, using the size, version,
 * error-correction and margin values held in this object's fields. The setters change those
 * fields, and the change applies to each later call to generate. generate builds encoder hints
 * from the fields and encodes the string. It then paints every matrix cell into a pixel array, in
 * the foreground colour or the background colour.
 */
package com.dordato.weldevikWideEvo.utils.qrcode

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.EnumMap

class QRCodeGenerator {

    private var bitmapWidth = 250
    private var bitmapHeight = 250
    /**
     * Preferred symbol version; generate drops it and retries when the content does not fit.
     */
    private var qrVersion = 5
    private var errorCorrectionLevel = ErrorCorrectionLevel.M
    private var qrCodeMargin = 0

    fun generate(
        qrContent: String,
        foreground: Int = Color.BLACK,
        background: Int = Color.WHITE
    ): Bitmap? {
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.QR_VERSION] = qrVersion
        hints[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
        hints[EncodeHintType.MARGIN] = qrCodeMargin
        try {
            val result = try {
                QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, bitmapWidth, bitmapHeight, hints)
            } catch (e: WriterException) {
                // Content does not fit the preferred version; let the encoder pick one.
                hints.remove(EncodeHintType.QR_VERSION)
                QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, bitmapWidth, bitmapHeight, hints)
            }
            // Pixels are stored row by row, so cell (x, y) lands at y * width + x; at width 250,
            // cell (3, 2) is index 503.
            val pixels = IntArray(bitmapWidth * bitmapHeight)
            for (y in 0 until bitmapHeight) {
                for (x in 0 until bitmapWidth) {
                    if (result.get(x, y)) {
                        pixels[y * bitmapWidth + x] = foreground
                    } else {
                        pixels[y * bitmapWidth + x] = background
                    }
                }
            }
            // RGB_565 keeps no alpha channel, so translucent colours lose their transparency.
            return Bitmap.createBitmap(pixels, 0, bitmapWidth, bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    fun setErrorCorrectionLevel(errorCorrectionLevel: ErrorCorrectionLevel) {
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

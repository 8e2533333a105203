package com.dordato.weldevikWideEvo.utils.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sqrt

/*
 * Perceptual fingerprints of an image file, sent along with a shared image: 64-bit hashes that
 * stay (nearly) the same when the image is re-encoded or resized. Each is returned as 16 hex
 * digits, or "" when the file cannot be decoded.
 */

private const val HASH_SIZE = 8
private const val PHASH_SIZE = 32

/** Average hash: 8x8 grey scale thumbnail, one bit per pixel brighter than the mean. */
fun getAHash(imagePath: String): String {
    val grey = greyPixels(imagePath, HASH_SIZE) ?: return ""
    val mean = grey.average()
    var hash = 0L
    for (value in grey) {
        hash = (hash shl 1) or (if (value > mean) 1L else 0L)
    }
    return toHex(hash)
}

/**
 * Perceptual hash: 32x32 grey scale thumbnail, 2-D DCT, then one bit per coefficient of the
 * top-left 8x8 low frequencies that is above their median (the DC term excluded from the median).
 */
fun getPHash(imagePath: String): String {
    val grey = greyPixels(imagePath, PHASH_SIZE) ?: return ""
    val n = PHASH_SIZE
    val cosTable = Array(HASH_SIZE) { u -> DoubleArray(n) { x -> cos((2 * x + 1) * u * PI / (2 * n)) } }
    val coefficients = DoubleArray(HASH_SIZE * HASH_SIZE)
    for (u in 0 until HASH_SIZE) {
        for (v in 0 until HASH_SIZE) {
            var sum = 0.0
            for (y in 0 until n) {
                for (x in 0 until n) {
                    sum += grey[y * n + x] * cosTable[u][x] * cosTable[v][y]
                }
            }
            val cu = if (u == 0) sqrt(1.0 / n) else sqrt(2.0 / n)
            val cv = if (v == 0) sqrt(1.0 / n) else sqrt(2.0 / n)
            coefficients[v * HASH_SIZE + u] = cu * cv * sum
        }
    }
    val median = coefficients.drop(1).sorted().let {
        if (it.size % 2 == 1) it[it.size / 2] else (it[it.size / 2 - 1] + it[it.size / 2]) / 2
    }
    var hash = 0L
    for (value in coefficients) {
        hash = (hash shl 1) or (if (value > median) 1L else 0L)
    }
    return toHex(hash)
}

/** Luminance (0-255) of the image scaled to size x size, row by row; null if undecodable. */
private fun greyPixels(imagePath: String, size: Int): DoubleArray? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(imagePath, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    // Decode at a reduced size: the hash only needs a thumbnail.
    var sample = 1
    while (max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= size * 4) sample *= 2
    val decoded = BitmapFactory.decodeFile(imagePath, BitmapFactory.Options().apply { inSampleSize = sample })
        ?: return null
    val scaled = Bitmap.createScaledBitmap(decoded, size, size, true)
    val pixels = IntArray(size * size)
    scaled.getPixels(pixels, 0, size, 0, 0, size, size)
    if (scaled !== decoded) scaled.recycle()
    decoded.recycle()
    return DoubleArray(pixels.size) { i ->
        val p = pixels[i]
        0.299 * ((p shr 16) and 0xFF) + 0.587 * ((p shr 8) and 0xFF) + 0.114 * (p and 0xFF)
    }
}

private fun toHex(hash: Long): String = String.format("%016x", hash)

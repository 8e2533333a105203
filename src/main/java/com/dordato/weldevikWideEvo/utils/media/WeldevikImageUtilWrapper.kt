/*
 * Wraps a native library behind a lazily created singleton that resizes images through cache files
 * and computes hashes. The native functions take file paths and return an integer status.
 * resizeImage decodes the native output back into a bitmap and deletes the temporary file.
 * resizeImageFile hands its output file to the caller.
 */
package com.dordato.weldevikWideEvo.utils.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.util.UUID

class WeldevikImageUtilWrapper private constructor() {

    companion object {
        /**
         * The first access to shared initializes the companion, which loads the native library
         * before any external call can run.
         */
        val shared: WeldevikImageUtilWrapper by lazy { HOLDER.INSTANCE }
        init {
            System.loadLibrary("WeldevikBO28");
        }
    }

    object HOLDER {
        val INSTANCE = WeldevikImageUtilWrapper()
    }

    private external fun resizeImageFile(path: String, maxHeight: Int, optionalOutputPath: String): Int
    private external fun resizeBitmap(input: Bitmap, maxHeight: Int, optionalOutputPath: String?): Int
    external fun calculateHash(input: String, with: Int): String

    fun resizeImage(bitmap: Bitmap, maxHeight: Int, context: Context): Bitmap {
        val outputFile = getOutputFile(context)
        // This status is not checked; success is judged only by whether the output file decodes.
        val status = resizeBitmap(bitmap, maxHeight, outputFile.absolutePath)
        val resized: Bitmap? = BitmapFactory.decodeFile(outputFile.absolutePath)
        // The temporary file is removed whether or not decoding succeeded.
        outputFile.delete()
        return resized ?: throw IllegalStateException("Image resize failed with code $status")
    }

    /**
     * Overloads the private native function of the same name; the caller owns the returned file,
     * and a nonzero status throws.
     */
    fun resizeImageFile(file: File, maxHeight: Int, context: Context, outputFile: File? = null): File {
        val output = outputFile ?: getOutputFile(context)
        val status = resizeImageFile(file.absolutePath, maxHeight, output.absolutePath)
        if (status != 0) throw IllegalStateException("Image resize failed with code $status")
        return output
    }

    private fun getOutputFile(mContext: Context): File {
        // Names carry the millisecond and a random part, so outputs made in the same millisecond
        // get separate files.
        val imageFileName = "IMG_${System.currentTimeMillis()}_${UUID.randomUUID()}.jpg"
        return File("${(mContext.externalCacheDir ?: mContext.cacheDir).absolutePath}/$imageFileName")
    }
}

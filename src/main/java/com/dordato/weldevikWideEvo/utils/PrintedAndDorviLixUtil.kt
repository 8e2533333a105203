package com.dordato.weldevikWideEvo.utils

import android.content.Context
import android.graphics.Bitmap
import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Files of printed images (print history, kept as `<imageName>.jpg` under files/print_history)
 * and of SNS gallery posts (DorviLix) downloaded to files/sns_temp as `<uid>.jpg`.
 */
object PrintedAndDorviLixUtil {
    private const val IMAGE_EXTENSION = ".jpg"
    private const val JPEG_QUALITY = 100

    /** The print image file of a print history item, or null when it has no image name. */
    fun getPrintImageFile(context: Context, imageName: String?): File? {
        if (imageName.isNullOrEmpty()) return null
        val dir = FileSaveUtil.getLocalDirectory(context, LocalDirectory.PRINT_HISTORY_DIR)
        return File(dir, imageName + IMAGE_EXTENSION)
    }

    /** Absolute path of the print image file (usable by Glide and File), or null without a name. */
    fun getPrintImageFileURI(context: Context, imageName: String?): String? =
        getPrintImageFile(context, imageName)?.absolutePath

    /** True when the print image of that name exists and is not empty. */
    fun isPrintImageFileAvailable(context: Context, imageName: String?): Boolean {
        val file = getPrintImageFile(context, imageName) ?: return false
        return file.isFile && file.length() > 0
    }

    /**
     * Saves an image transferred from the camera as a new print image and returns its image name
     * (the file name without extension), or null when the file could not be written.
     */
    fun saveTransferredImageToStorage(bitmap: Bitmap): String? {
        val context: Context = WeldevikWideEvoApplication.instance
        val imageName = UUID.randomUUID().toString()
        val file = getPrintImageFile(context, imageName) ?: return null
        return try {
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw IllegalStateException("bitmap could not be compressed")
                }
            }
            imageName
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            null
        }
    }

    /** The downloaded image file of an SNS post. */
    fun getSNSTempImageFile(context: Context, uid: String?): File? {
        if (uid.isNullOrEmpty()) return null
        val dir = FileSaveUtil.getLocalDirectory(context, LocalDirectory.SNS_TEMP_DIR)
        return File(dir, uid + IMAGE_EXTENSION)
    }

    /** True once the image of the SNS post with that uid has been downloaded. */
    fun isSNSTempImageFileLoaded(uid: String?): Boolean {
        val file = getSNSTempImageFile(WeldevikWideEvoApplication.instance, uid) ?: return false
        return file.isFile && file.length() > 0
    }

    /** Deletes every downloaded SNS post image (done at each app start). */
    fun clearSnsTempDirectory(context: Context) {
        val dir = FileSaveUtil.getLocalDirectory(context, LocalDirectory.SNS_TEMP_DIR)
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/*
 * Copies a picked image or video into the app's cache folder, normalizes it, and rewrites EXIF
 * orientation tags in place. createPhotoModelAndCopyToDirectory builds a Photo from the content
 * URI and hands it to copyFileToAppDirectory. That method either copies JPEG or video bytes as
 * they are, or decodes other formats into a bitmap and writes it out as JPEG. Both paths resize
 * through the shared WeldevikImageUtilWrapper and reset orientation to normal.
 * changeImageOrientationForCardView later edits the EXIF orientation of such a file to match a
 * view's shape.
 */
package com.dordato.weldevikWideEvo.utils.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap

import com.dordato.weldevikWideEvo.models.Photo
import com.dordato.weldevikWideEvo.utils.ImageUtil

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import androidx.exifinterface.media.ExifInterface as AndroidXExifInterface

object MediaUtil {

    /**
     * Returns null when the copy fails, because the failure path deletes the destination file and
     * the final existence check then rejects it.
     */
    fun createPhotoModelAndCopyToDirectory(context: Context, selectedImageUri: Uri): Uri? {
        val mime = MimeTypeMap.getSingleton()
        var ext: String? = ""
        // The content resolver's MIME type is mapped to a bare extension, for example "image/png"
        // to "png", and that extension is what the Photo receives.
        ext = mime.getExtensionFromMimeType(context.contentResolver.getType(selectedImageUri))

        val photo = Photo(selectedImageUri.toString(), "$ext")
        val copiedUri = copyFileToAppDirectory(context, photo)
        return if (copiedUri.path != null && File(copiedUri.path!!).exists()) copiedUri else null
    }

    /**
     * Streams the content behind the URI into the file, truncating any earlier contents; if the
     * resolver gives no stream, nothing is written and no error is raised.
     */
    private fun copyFile(context: Context, uri: Uri, out: File) {
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            BufferedOutputStream(
                FileOutputStream(out, false)
            ).use { outputStream ->
                val buf = ByteArray(1024 * 10)
                var len: Int
                // Reads 10 KiB chunks until read returns -1, writing only the len bytes actually
                // filled each time.
                while (inputStream.read(buf).also { len = it } != -1) {
                    outputStream.write(buf, 0, len)
                }
            }
        }
    }

    /**
     * Always returns a file URI; on any exception the file is deleted first, so callers must check
     * that it exists.
     */
    private fun copyFileToAppDirectory(
        context: Context,
        photo: Photo,
        fileName: String = "imgtoedit_wide_evo.jpg",
        maxDimension: Int = 1260
    ): Uri {
        // Removes every dot, so the default name becomes "imgtoedit_wide_evojpg", and each branch
        // then appends its own suffix.
        var extensionLessName = fileName.replace(".", "")
        // Each branch assigns this before any call that can throw, so the catch block can always
        // delete it.
        lateinit var destinationFilename: File
        var bitmap: Bitmap
        try {
            if (photo.mime.equals("image/jpeg", ignoreCase = true) || photo.mime.equals(
                    "image/jpg",
                    ignoreCase = true
                ) || photo.mime.equals(
                    "jpeg",
                    ignoreCase = true
                ) || photo.mime.equals(
                    "jpg",
                    ignoreCase = true
                ) || photo.isVideo()
            ) {

                destinationFilename = File(
                    context.externalCacheDir ?: context.cacheDir,
                    "$extensionLessName${photo.extension}"
                )


                // JPEG and video bytes are copied unchanged; only non-video files are then
                // resized.
                copyFile(context, photo.uri, destinationFilename)
                if (maxDimension > 0 && !photo.isVideo()) {
                    // The native resize writes to a new cache file, and from here on that file
                    // becomes the result, leaving the raw copy in place.
                    destinationFilename = WeldevikImageUtilWrapper.shared.resizeImageFile(
                        destinationFilename, maxDimension,
                        context
                    )
                    val exifInterface = ExifInterface(destinationFilename.path)
                    // Orientation 1 means normal, so viewers apply no further rotation to the
                    // written file.
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                    exifInterface.saveAttributes()
                }
            } else {
                destinationFilename =
                    File(context.externalCacheDir ?: context.cacheDir, "$extensionLessName.jpg")

                // Decoding falls back in three steps: ImageDecoder, then MediaStore.getBitmap,
                // then BitmapFactory on photo.path. The copy call yields a mutable ARGB_8888
                // bitmap.
                try {
                    bitmap =
                        ImageDecoder.decodeBitmap(
                            ImageDecoder.createSource(
                                context.contentResolver,
                                photo.uri
                            )
                        )
                        .copy(Bitmap.Config.ARGB_8888, true)
                } catch (e: IOException) {
                    try {
                        bitmap =
                            MediaStore.Images.Media.getBitmap(
                                context.contentResolver, photo.uri
                            )
                        // A null from getBitmap is handled the same way as an exception, by
                        // decoding the file path directly.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeFile(photo.path)
                        }
                    } catch (e2: Exception) {
                        bitmap = BitmapFactory.decodeFile(photo.path)
                    }
                }

                // PNGs are drawn onto a white background before saving as JPEG
                if (photo.mime.equals("png", ignoreCase = true)) {
                    val replacementBitmap =
                        Bitmap.createBitmap(
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            Bitmap.Config.ARGB_8888
                        )
                    val canvas = Canvas(replacementBitmap)
                    canvas.drawColor(Color.WHITE)
                    // Source and destination rectangles are the same size, so the image is drawn
                    // 1:1 with no scaling; JPEG has no alpha channel.
                    canvas.drawBitmap(
                        bitmap,
                        Rect(
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight()
                        ),
                        Rect(
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight()
                        ),
                        null
                    )
                    bitmap = replacementBitmap
                }

                // Width and height are both checked against maxDimension, so a 4000x3000 image
                // and a 1000x3000 one are both resized.
                val resizedBitmap =
                    if (maxDimension > 0 && (bitmap.getWidth() > maxDimension || bitmap.getHeight() > maxDimension))
                        // If the decode of the native result fails, resizeImage throws, and the
                        // outer catch deletes the destination. A 1200x900 image stays unresized at
                        // the default limit of 1260.
                        WeldevikImageUtilWrapper.shared.resizeImage(
                            bitmap,
                            maxDimension,
                            context
                        )
                    else bitmap

                // Writes at full JPEG quality; any existing file with this name is overwritten.
                FileOutputStream(destinationFilename, false).use { out ->
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }

                // Orientation is reset only after the JPEG exists on disk, because ExifInterface
                // edits the saved file.
                if (photo.isValidImage() && bitmap.getWidth() > 0) {
                    val exifInterface = ExifInterface(destinationFilename.path)
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                    exifInterface.saveAttributes()
                }

            }
        } catch (e: Exception) {
            // Failures are logged and the file at destinationFilename is removed, so the returned
            // URI points to no file.
            e.printStackTrace()
            destinationFilename.delete()
        }
        return Uri.fromFile(destinationFilename)

    }

    // Rewrites the EXIF orientation of the image so that it fits the orientation of the given view
    fun changeImageOrientationForCardView(imageUri: Uri, view: View): Uri? {
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageUri.path, bounds)
        try {
            // A null path throws here and is caught by the generic handler, leaving the file
            // untouched.
            val exif = AndroidXExifInterface(imageUri.path!!)
            val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            // A square photo counts as a portrait card whatever the view's size.
            val cardViewIsPortrait = view.height > view.width || bounds.outWidth == bounds.outHeight
            val photoIsLandscape = bounds.outWidth > bounds.outHeight
            if (cardViewIsPortrait) {
                // For example, a 4000x3000 photo tagged normal, shown in a 300x500 view, is
                // retagged 6; any other existing tag is kept.
                if (photoIsLandscape) {
                    when (rotation) {
                        ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                            exif.saveAttributes()
                        }
                    }
                } else {
                    // A portrait photo in a portrait card loses only a 90-degree rotation tag;
                    // every other value is kept.
                    when (rotation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                    }
                }
            } else {
                // With a landscape card and a landscape photo, only the five listed tags are
                // remapped and the rest are kept.
                if (photoIsLandscape) {
                    when (rotation) {
                        ExifInterface.ORIENTATION_UNDEFINED -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_TRANSPOSE -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "2")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "3")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_TRANSVERSE -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "4")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
                            exif.saveAttributes()
                        }
                    }
                } else {
                    // The else branch retags as 6 every value not listed, including normal and
                    // undefined.
                    when (rotation) {
                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL ->  {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "7")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 ->  {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "8")
                            exif.saveAttributes()
                        }
                        ExifInterface.ORIENTATION_FLIP_VERTICAL ->  {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "5")
                            exif.saveAttributes()
                        }
                        else -> {
                            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                            exif.saveAttributes()
                        }
                    }
                }
            }
            // The logged rotation is the value read before any change.
            val value = "Orientation=$rotation width=${bounds.outWidth} height=${bounds.outHeight}"
            println(value)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The same URI is always returned, because edits are saved into that file in place, even
        // when an exception was caught.
        return imageUri
    }

    /**
     * The photo counts as valid only if its MIME-derived extension is in Photo.IMAGE_EXTENSION and
     * ImageUtil.isValidBitmap also accepts it.
     */
    fun isValidImage(context: Context, imagePath: Uri): Boolean {
        val mime = MimeTypeMap.getSingleton()
        val extension = mime.getExtensionFromMimeType(context.contentResolver.getType(imagePath))
        if (Photo.IMAGE_EXTENSION.contains(extension?.lowercase(Locale.ENGLISH))) {
            return ImageUtil.isValidBitmap(context, imagePath)
        }
        return false
    }
}

package com.dordato.weldevikWideEvo.utils

import app.database.AppDatabaseHolder
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object FileSaveUtil {

    const val SNS_LOG_FILE_NAME = "sns_api_log.html"
    private var previousSnsLogTimestamp: Long = 0

    private lateinit var snsFile: File

    /**
     * create SNS log file
     */
    fun createSnsLogFile(context: Context) {
        // Don't create the file in production
        if (ProductFlavor.isProduction()) return

        val snsLogDirectory = getSnsLogDirectory(context)
        snsFile = File(snsLogDirectory, SNS_LOG_FILE_NAME)

        // The HTML header is written only when the file is new, so later launches keep appending
        // to the existing log.
        if (!snsFile.exists()) {
            snsFile.createNewFile()
            FileWriter(snsFile, true).use { it.write("<html><head><title>SNS API Logs</title></head><body>") }
        }
    }

    /**
     * save snslog in a file
     */
    fun appendSnsLog(logName: String) {
        // Don't allow saving the file in production
        if (ProductFlavor.isProduction()) return

        // Each call opens the file in append mode. createSnsLogFile must have run first, or
        // reading the lateinit snsFile throws.
        val writer = FileWriter(snsFile, true)
        val currentTimestamp = System.currentTimeMillis()
        // A new formatter is built per call because SimpleDateFormat is not thread-safe.
        // Locale.ENGLISH keeps the output text fixed regardless of device locale.
        val formattedTimestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS zzz", Locale.ENGLISH).apply {
            timeZone = TimeZone.getDefault()
        }.format(Date(currentTimestamp))

        // The first entry after process start reports 0 ms. Later entries report the gap from the
        // previous entry.
        val elapsedMilliseconds = if (previousSnsLogTimestamp == 0L) {
            0L
        } else {
            currentTimestamp - previousSnsLogTimestamp
        }

        val formattedLogName = escapeHtml(logName)
        val logEntry =
            "<P>$formattedTimestamp Time Diff: $elapsedMilliseconds ms ::: $formattedLogName</p>\n\n"

        writer.use { it.write(logEntry) }

        // Update the previous timestamp after appending to the log
        previousSnsLogTimestamp = currentTimestamp
    }


    /**
     * get the directory for saving snslog from external
     */
    fun getSnsLogDirectory(context: Context): File {
        val path = ContextCompat.getExternalFilesDirs(context, "SnsLog").first()
        if (!path.exists()) {
            path.mkdirs()
        }
        return path
    }


    /**
     * get  camera log directory
     */
    fun getCameraLogDirectory(context: Context): File {
        val path = ContextCompat.getExternalFilesDirs(context, "CameraLog").first()
        if (!path.exists()) {
            path.mkdirs()
        }
        return path
    }

    /**
     * Save camera log by device
     */
    fun saveCameraLog(context: Context, log: String, filename: String): File {
        val path = getCameraLogDirectory(context)

        val file = File(path, filename)
        val fos = FileOutputStream(file)
        // An existing file with the same name is replaced. The stream is closed even if writing
        // throws.
        fos.use { it.write(log.toByteArray()) }

        return file
    }

    /**
     * get the directory for saving images from external
     */
    fun tempDirectory(context: Context): File {
        //This dir is deleted when the app is uninstalled.
        val path = context.getExternalFilesDir(".Temp")
        // This throws NullPointerException when shared storage is unavailable and
        // getExternalFilesDir returns null.
        return path!!
    }

    /**
     * Save the temporary storage location for Preview Images
     */
    fun getTempPreviewImagesDir(context: Context): File {
        val path = context.getExternalFilesDir(".PreviewImage")
        return path!!
    }

    /**
     * Save the temporary storage location for Transferred Images
     */
    fun getTempTransferredImagesDir(context: Context): File {
        val path = context.getExternalFilesDir(".TransferredImages")

        return path!!
    }

    /**
     * deletes and clears the directory
     */
    fun clearDirectory(dir: File): Boolean {
        if (dir.exists()) {
            if (dir.isDirectory) {
                val files: Array<File>? = dir.listFiles()
                // If listing fails, this returns false and deletes nothing. On success the
                // directory itself is also deleted, not only its contents.
                if (files == null) return false
                for (element in files) {
                    element.deleteRecursively()
                }
            }
            return dir.delete()
        } else {
            // Directory does not exist, nothing to clear, return true
            return true
        }
    }


    /**
     * Used for sharing images(temporary)
     */
    fun getSnsShareImageDir(context: Context): File {
        val path = context.getExternalFilesDir("ShareTempImage")
        return path!!
    }

    /**
     * store sns images
     * used for sharing images
     */
    fun savePngImageToStorage(bitmap: Bitmap?, folder: File): Uri {
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val fileName = File(folder, generateFileName() + ".png") // Change file extension to PNG
        try {
            fileName.outputStream().use { outputStream: OutputStream ->
                // With a null bitmap the file is still created but left empty. Exceptions are
                // swallowed and the Uri is returned either way.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Uri.fromFile(fileName)
    }

    /**
     * store temporary images
     */
    fun saveImageToStorage(
        bitmap: Bitmap?,
        folder: File,
        fileName: String = UUID.randomUUID().toString()
    ): Uri {
        if (!folder.exists()) {
            folder.mkdirs()
        }

        // The PNG format is kept only for a lowercase ".png" suffix. "a.PNG" matches neither
        // branch, so it becomes "a.PNG.jpg" and is written as JPEG.
        var concealingFileName = false
        val finalFileName = when {
            fileName.endsWith(".png", ignoreCase = false) -> {
                concealingFileName = true
                fileName
            }
            fileName.endsWith(".jpg", ignoreCase = false) -> fileName
            else -> "$fileName.jpg"
        }

        val file = File(folder, finalFileName)

        try {
            val format = if (concealingFileName) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

            // A null bitmap or a write failure still returns the Uri of a possibly empty file.
            file.outputStream().use { outputStream: OutputStream ->
                bitmap?.compress(format, 100, outputStream)
                outputStream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Uri.fromFile(file)
    }

    /**
     * Generate random UUID
     */
    fun generateFileName(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Get file path from URI
     */
    private fun getFilePathFromUri(context: Context, uri: Uri): String {
        var filePath = ""
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                try {
                    filePath =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                } catch (_: Exception) {
                }
            }
        }

        return filePath

    }

    /**
     * Get file path from cache
     */
    private fun getFilePathFromCache(context: Context, uri: Uri): String {
        try {
            return getCacheFilePath(context, uri)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Get File Name from URI
     */
    private fun getFileNameFromUri(contentUri: Uri, context: Context): String? {
        val cursor: Cursor? = context.contentResolver.query(contentUri, null, null, null, null, null)
        cursor?.use { cursor1 ->
            if (cursor1.moveToFirst()) {
                try {
                    return cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                } catch (_: Exception) {
                }
            }
        }
        return null
    }

    /**
     * Get the file path from the cache
     */
    fun getCacheFilePath(context: Context, contentUri: Uri): String {
        val tempFileName = getFileNameFromUri(contentUri, context)
        val cacheDirPath = context.cacheDir.canonicalPath + File.separator
        // The display name is cut to its last path segment, and the canonical-path check with a
        // trailing separator keeps the copy directly inside the cache directory. For example,
        // "../x.jpg" becomes "x.jpg". When there is no name or the check fails, nothing is copied
        // and "" is returned.
        val tempImageFile = tempFileName
            ?.let { File(context.cacheDir, File(it).name) }
            ?.takeIf { it.canonicalPath.startsWith(cacheDirPath) }
        tempImageFile?.let { writeFileToCache(context, it, contentUri) }
        return tempImageFile?.takeIf { it.exists() }?.path ?: ""
    }

    /**
     * Write file to cache
     */
    private fun writeFileToCache(context: Context, cacheFile: File, contentUri: Uri) {
        try {
            context.contentResolver.openInputStream(contentUri).use { inputStream ->
                FileOutputStream(cacheFile).use { fileOutputStream ->
                    var read: Int
                    val buffers = ByteArray(4096)
                    // A missing input stream is treated as an empty source
                    read = inputStream?.read(buffers) ?: -1
                    while (read != -1) {
                        fileOutputStream.write(buffers, 0, read)
                        read = inputStream?.read(buffers) ?: -1
                    }
                    fileOutputStream.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            cacheFile.delete()
        }
    }

    /**
     * Checks if file exists
     */
    private fun isFileExists(path: String?): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val file = File(path)
        return file.exists()
    }

    /**
     * Get the real path from URI
     */
    fun getRealPathFromURI(context: Context, contentUri: Uri?): String? {
        // Returns the path of the cache copy, or "" when no copy could be made; null only when
        // there is no URI.
        if (contentUri == null) return null
        return getFilePathFromCache(context, contentUri)
    }

    /**
     * How many items a backup would hold: the print history entries plus the saved SNS gallery
     * posts (0 before the database is built). Reads the database, so call it off the main thread.
     */
    fun getBackupDataCount(): Int {
        val database = AppDatabaseHolder.shared.weldevikWideEvoDatabase ?: return 0
        return database.printHistoryDao().fetchAllPrintDetails().size +
            database.dorviLixDao().fetchCountOfSavedPost()
    }

    /**
     * function to check data storage availability. Returns false unless more than [requiredMb] MB are free.
     */
    fun isInternalStorageAvailable(requiredMb: Int = 50): Boolean {
        val stat = StatFs(Environment.getDataDirectory().path)
        val availableBytes = stat.availableBlocksLong * stat.blockSizeLong
        // Integer division truncates, and the comparison is strict. With 50.9 MB free the value is
        // 50, so the default check returns false.
        return (availableBytes / 1024 / 1024).toInt() > requiredMb
    }

    const val SAVE_SNS_LOG_REQUEST_CODE = 555

    // function to escape HTML characters
    private fun escapeHtml(text: String): String {
        // The ampersand is replaced first so the entities added by later replacements are not
        // escaped again.
        return text
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&#39;")
    }

    /**
     * get the directory for saving temporary files from internal
     */
    fun getLocalDirectory(context: Context, directory: LocalDirectory): File {
        val path = File(context.filesDir, directory.value)

        if (!path.exists()) {
            path.mkdirs()
        }

        return path
    }
}

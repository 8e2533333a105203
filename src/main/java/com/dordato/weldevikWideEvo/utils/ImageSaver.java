/*
 * Copies a local image or video file into the shared MediaStore collection, under an album folder
 * named after the app label, and reports success through a callback. saveToPictures picks the
 * extension and the Pictures or Movies relative path. It asks isImageAlreadySaved whether a
 * matching entry exists, then passes either the plain name or a timestamped name to
 * saveImageToPicturesDirectory. That method stamps EXIF tags on JPEG sources, inserts a pending
 * MediaStore row, streams the file bytes into it, then clears the pending flag and triggers a
 * scan. A constructor must run before saveToPictures, because it sets the static album name that
 * every instance reads.
 */
package com.dordato.weldevikWideEvo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.utils.enums.ImageExtensions;
import com.dordato.weldevikWideEvo.utils.enums.ImageMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

public final class ImageSaver {

    /**
     * Album folder name, taken from the application label. It is static, so each construction
     * overwrites it with the same label, and all instances read the latest value.
     */
    private static String APP_ALBUM_DIR;
    /**
     * Mode string given to openFileDescriptor so the newly inserted MediaStore entry is opened for
     * writing.
     */
    private static final String WRITE_FILE_DESCRIPTOR_MODE = "w";
    public static final Companion Companion = new Companion();

    private final Context context;
    private final String inputImagePath;
    /**
     * Base name without extension. It is either stored as is or used as the prefix of a
     * timestamped name.
     */
    private String fileName;
    private final ImageMimeType imageMimeType;

    public ImageSaver(
        Context context,
        String inputImagePath,
        String fileName,
        ImageMimeType imageMimeType
    ) {
        this.context = context;
        this.inputImagePath = inputImagePath;
        this.fileName = fileName;
        this.imageMimeType = imageMimeType;
        // Resolves the app's visible label, so the album folder matches the name the launcher
        // shows.
        APP_ALBUM_DIR = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Decides whether the video or the image collection (chosen by the imageMimeType field, not by
     * a parameter) already holds a row whose relative path and display name contain the given
     * strings. Both strings are wrapped in % wildcards for LIKE, so the name "scan" also matches
     * "scan2.jpg" or "myscan". Any exception, including a failed query, is printed and treated as
     * not saved.
     */
    private boolean isImageAlreadySaved(
        Context context,
        String fileName,
        String relativePath
    ) {
        try {
            // Initialize projection columns
            String[] projection = {
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.RELATIVE_PATH
            };

            // Construct selection string
            String selection =
                MediaStore.MediaColumns.RELATIVE_PATH + " like ? and " + MediaStore.MediaColumns.DISPLAY_NAME + " like ?";

            // Create selection arguments
            String[] selectionArgs = {
                "%" + relativePath + "%",
                "%" + fileName + "%"
            };

            // Query the MediaStore content resolver
            try (Cursor cursor = context.getContentResolver().query(
                imageMimeType == ImageMimeType.MP4
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )) {
                // A null cursor means the provider could not run the query, so the method falls
                // through to false.
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToNext()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the media scanner to index the path, passing no MIME type and no completion callback,
     * so the result is not awaited.
     */
    private void refreshGallery(String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }


    /**
     * Returns the source file's absolute path on success and null on any failure, so callers can
     * only test for null. The MediaStore URI of the new item is never exposed.
     */
    private String saveImageToPicturesDirectory(
        File file,
        String fileName,
        String relativePath,
        Context context,
        String mimeType
    ) {
        try {
            // Tags are written into the source file itself before its bytes are read, so the copy
            // carries them and the file on disk is changed as well.
            if (ImageMimeType.JPEG.getValue().equals(mimeType)) {
                setExifInformation(
                    context,
                    file.getAbsolutePath()
                );
            }

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
            contentValues.put(MediaStore.Images.Media.TITLE, context.getString(R.string.app_name));
            // Timestamps are stored in whole seconds; for example, 5,999 ms becomes 5.
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() / 1000);
            // Keeps the new row hidden from other apps until its bytes are fully written and the
            // flag is cleared below.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, true);

            Uri uri;
            // Only MP4 goes to the video collection; every other MIME type is inserted into the
            // image collection.
            if (ImageMimeType.MP4.getValue().equals(mimeType)) {
                uri = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                );
            } else {
                uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                );
            }

            // The insert failed, so no row exists and there is nothing to clean up.
            if (uri == null) {
                return null;
            }

            try (ParcelFileDescriptor parcelFileDescriptor =
                     context.getContentResolver().openFileDescriptor(uri, WRITE_FILE_DESCRIPTOR_MODE, null)) {
                // Removes the row just inserted, so no empty pending entry is left behind.
                if (parcelFileDescriptor == null) {
                    context.getContentResolver().delete(uri, null, null);
                    return null;
                }
                FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                // Reads the entire file into memory in one call, so memory use grows with the file
                // size.
                fileOutputStream.write(FilesKt.readBytes(file));
                fileOutputStream.close();

                // Reuses the same ContentValues, so the update rewrites every field and only flips
                // IS_PENDING to false, which makes the item visible.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, false);
                context.getContentResolver().update(uri, contentValues, null, null);
                refreshGallery(relativePath);
                return file.getAbsolutePath();
            } catch (Exception e) {
                // Deletes the partly written row, then rethrows so the outer catch prints the
                // error and returns null.
                context.getContentResolver().delete(uri, null, null);
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void setExifInformation(
        Context context,
        String imagePath
    ) throws IOException {
        SimpleDateFormat sdf =
            new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
        String currentDateTime = sdf.format(new Date());
        ExifInterface exif = new ExifInterface(imagePath);
        exif.setAttribute(ExifInterface.TAG_ARTIST, "ACME IMAGING");
        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, context.getString(R.string.app_name));
        exif.setAttribute(
            ExifInterface.TAG_COPYRIGHT,
            "Copyright " + Calendar.getInstance()
                .get(Calendar.YEAR) + " (C) Acme Imaging Inc."
        );
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, currentDateTime);
        exif.setAttribute(ExifInterface.TAG_DATETIME, currentDateTime);
        exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, currentDateTime);
        exif.saveAttributes();
    }

    /**
     * Saves the input file and invokes the callback synchronously with true when
     * saveImageToPicturesDirectory returns a path, or false when it returns null.
     */
    public final void saveToPictures(Function1<? super Boolean, Unit> onImageSaveCompleted) {
        // PNG gets the PNG extension; JPEG, MP4 and every other type get the JPEG extension.
        String fileExtension = switch (imageMimeType) {
            case JPEG -> ImageExtensions.JPEG.getValue();
            case PNG -> ImageExtensions.PNG.getValue();
            default -> ImageExtensions.JPEG.getValue();
        };
        // Appends epoch seconds and the extension; for example, "scan" at second 12345 becomes
        // "scan12345" followed by the JPEG extension.
        String uniqueFileName = fileName + (System.currentTimeMillis() / 1000) + fileExtension;
        String filePath;
        if (imageMimeType == ImageMimeType.MP4) {
            filePath = Environment.DIRECTORY_MOVIES + "/" + APP_ALBUM_DIR + "/";
        } else {
            filePath = Environment.DIRECTORY_PICTURES + "/" + APP_ALBUM_DIR + "/";
        }

        // Checks the plain fileName, not uniqueFileName, against the target folder.
        if (isImageAlreadySaved(
                this.context,
                this.fileName,
                filePath
            )
        ) {
            // A matching entry exists, so the timestamped name is used to avoid reusing the same
            // display name.
            if (saveImageToPicturesDirectory(
                new File(inputImagePath),
                uniqueFileName,
                filePath,
                context,
                imageMimeType.getValue()
            ) != null) {
                onImageSaveCompleted.invoke(true);
            } else {
                onImageSaveCompleted.invoke(false);
            }
        } else {
            // No match was found, so the plain fileName is stored as is, with no extension
            // appended.
            if (saveImageToPicturesDirectory(
                new File(inputImagePath),
                this.fileName,
                filePath,
                context,
                imageMimeType.getValue()
            ) != null) {
                onImageSaveCompleted.invoke(true);
            } else {
                onImageSaveCompleted.invoke(false);
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}

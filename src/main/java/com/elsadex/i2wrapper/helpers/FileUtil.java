/*
 * Provides static file helpers for the wrapper. They copy a Uri's content or an app asset to a
 * file, extract zip archives under a directory check, create random temporary paths in app-private
 * folders, delete those folders, and work out a Uri's file extension. Every copy moves data in
 * 4096-byte blocks. Most helpers report failure with a false or null result rather than throwing.
 * generateFilePath and cleanUpFolder are synchronized on the class, so creating a folder and
 * clearing it cannot interleave.
 */
package com.elsadex.i2wrapper.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import logging.Logger2;

import com.drew.imaging.FileTypeDetector;

public class FileUtil {
    private static final int BLOCK_BUFFER_MAX_READ_BYTES = 4096;

    private FileUtil() {
    }

    /**
     * Returns false on any IOException, but a partly written file may be left behind; both streams
     * are closed by try-with-resources.
     */
    public static boolean writeFileFromUri(Context context, Uri srcUri, String destFilePath) {
        try {
            File destFile = new File(destFilePath);
            try (InputStream in = context.getContentResolver().openInputStream(srcUri);
                 OutputStream out = new FileOutputStream(destFile)) {
                byte[] buf = new byte[BLOCK_BUFFER_MAX_READ_BYTES];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFromAsset(Context context, String assetName, String destFilePath) {
        try {
            File destFile = new File(destFilePath);
            // The file is created beforehand only when it is missing; the FileOutputStream then
            // truncates any existing content.
            if (!destFile.exists()) {
                if (!destFile.createNewFile()) {
                    return false;
                }
            }
            try (InputStream in = context.getResources().getAssets().open(assetName);
                 OutputStream out = new FileOutputStream(destFile)) {
                byte[] buf = new byte[BLOCK_BUFFER_MAX_READ_BYTES];
                int len;
                while (-1 != (len = in.read(buf))) {
                    out.write(buf, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * destinationPath is joined by plain string concatenation, so it needs a trailing separator.
     * Extraction stops with false at the first failing entry, and files already written stay in
     * place.
     */
    public static boolean unzip(String zipFile, String destinationPath) {
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File filePath = new File(zipEntry.getName());
                if (zipEntry.isDirectory()) {
                    // Directory entries use only the last name component, so a nested entry "a/b/"
                    // creates destinationPath + "b".
                    File newDir = new File(destinationPath + filePath.getName());
                    if (!newDir.exists()) {
                        if (!newDir.mkdirs()) {
                            return false;
                        }
                    }
                    continue;
                }
                String outputPath = destinationPath + filePath.getPath();
                // Entries whose canonical path resolves outside destinationPath, such as "../x",
                // end extraction with false before anything is written for them.
                if (!isInsideDirectory(destinationPath, outputPath)) {
                    return false;
                }
                // The parent directory is taken up to the last "/" and created if needed, because
                // zip entries can name files in directories that have no entry of their own.
                String fileDir = outputPath.substring(0, outputPath.lastIndexOf("/"));
                File newDir = new File(fileDir);
                if (!newDir.exists()) {
                    if (!newDir.mkdirs()) {
                        return false;
                    }
                }
                try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outputPath))) {
                    byte[] bufferIn = new byte[BLOCK_BUFFER_MAX_READ_BYTES];
                    int count;
                    while ((count = zipInputStream.read(bufferIn)) != -1) {
                        bufferedOutputStream.write(bufferIn, 0, count);
                    }
                    zipInputStream.closeEntry();
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isInsideDirectory(String directoryPath, String path) throws IOException {
        String base = new File(directoryPath).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The separator is added so that a sibling such as "/data/out2" is not accepted as inside
        // "/data/out".
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Deletes only the direct children and then the folder. File.delete fails on a non-empty
     * subdirectory, and such failures are ignored, so the folder itself can remain.
     */
    public static synchronized void cleanUpFolder(Context context, String folderId) {
        String cacheDirectoryPath = context.getFilesDir() + File.separator + folderId;
        File cacheDirectory = new File(cacheDirectoryPath);
        if (!cacheDirectory.exists() || !cacheDirectory.isDirectory()) {
            return;
        }

        final String[] children = cacheDirectory.list();
        for (final String child : children) {
            new File(cacheDirectory, child).delete();
        }
        cacheDirectory.delete();
    }

    public static synchronized String generateFilePath(Context context, String fileType, String folderId) {
        String cacheDirectoryPath = context.getFilesDir() + File.separator + folderId;
        File cacheDirectory = new File(cacheDirectoryPath);
        if (!cacheDirectory.exists()) {
            // mkdir creates only the last level, so getFilesDir must already exist; null is
            // returned if the folder cannot be made.
            if (!cacheDirectory.mkdir()) {
                return null;
            }
        }
        // A random UUID without dashes gives a 32-character hex name, and the type is appended
        // after a dot, as in ".../folderId/<32 hex>.jpg".
        String fileName = UUID.randomUUID().toString().replace("-", "");
        String fullFileName = cacheDirectory + File.separator + fileName + "." + fileType;
        return fullFileName;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Returns null for paths that do not exist and for names whose only dot is at index 0.
     */
    private static String getExtension(final String filePath) {
        if (new File(filePath).exists()) {
            int dotPosition = filePath.lastIndexOf(".");
            if (dotPosition > 0) {
                return filePath.substring(dotPosition + 1);
            }
        }
        return null;
    }

    /**
     * Uses the MIME type for "content" Uris and the path text for all others. If neither yields an
     * extension, the content is sniffed with FileTypeDetector and its first listed extension is
     * used; otherwise null is returned.
     */
    public static String getExtensionUri(final Context context, final Uri uri) {
        String extension = null;

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            // if uri scheme is "content"
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            // otherwise treat the uri path as a file path
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }

        // In case of MimeTypeMap was not able to identify the file type.
        if (extension == null) {
            try (InputStream is = context.getContentResolver().openInputStream(uri)) {
                String[] extensions = FileTypeDetector.detectFileType(new BufferedInputStream(is)).getAllExtensions();

                if ((extensions == null) || (extensions.length == 0)) {
                    // Metadata cannot be parsed for getting extension, proceeding without it.
                    extension = null;
                } else {
                    // Use first found extension for using extension name.
                    extension = extensions[0];
                }

                // Closed explicitly as well as by try-with-resources; a second close on the stream
                // has no further effect.
                is.close();
            } catch (FileNotFoundException e) {
                Logger2.error("Getting file type extension failed");
            } catch (IOException e) {
                Logger2.error("Getting file type extension failed");
            }
        }

        return extension;
    }

    /**
     * The comparison is case-insensitive, so "photo.Jpeg" matches; a missing file returns false.
     */
    public static boolean isJPEGExtension(String filePath) {
        String extension = getExtension(filePath);
        if (extension == null) {
            return false;
        }
        List<String> imageExtensionList = Arrays.asList("JPG", "JPEG");
        return imageExtensionList.contains(extension.toUpperCase());
    }
}

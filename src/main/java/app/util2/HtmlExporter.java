/*
 * Copies today's HTML log files into a document tree chosen by the user. getLogDir picks a dated
 * folder under the first external cache directory and findHtmlFiles walks it recursively.
 * exportToTree then creates one text/html document per file and copies the file's bytes through
 * the content resolver. Each file is handled on its own, so an I/O failure on one is printed and
 * the loop moves on to the next.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import app.layout.ProtocolNames;
import kotlin.collections.ArraysKt;
import com.dordato.weldevikWideEvo.ui.settings.SettingsActivity;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class HtmlExporter {
    public static void exportToTree(SettingsActivity settingsActivity, Uri uri) {
        // A null start directory makes findHtmlFiles begin at today's log folder.
        ArrayList<File> findHtmlFiles = findHtmlFiles(settingsActivity, null);
        DocumentFile includedLayouts = DocumentFile.fromTreeUri(settingsActivity, uri);
        for (File file : findHtmlFiles) {
            Intrinsics.checkExpressionValueIsNotNull(file, "file");
            try {
                String name = file.getName();
                // Creation failures are swallowed by createFile and give null.
                DocumentFile includedLayouts2 = includedLayouts.createFile("text/html", name);
                // The IOException is caught below, so a file whose document cannot be created is
                // skipped and the remaining files are still exported.
                if (includedLayouts2 == null) {
                    throw new IOException("Could not create document " + name);
                }
                OutputStream openOutputStream = settingsActivity.getContentResolver()
                        .openOutputStream(includedLayouts2.getUri());
                // If the resolver gives no stream, the file is skipped without any error.
                if (openOutputStream != null) {
                    try (OutputStream outputStream = openOutputStream) {
                        ByteArrayOutputStream byteArrayOutputStream;
                        try (FileInputStream fileInputStream = new FileInputStream(file)) {
                            // The whole file is read into memory first, with an initial buffer of
                            // at least 8192 bytes. The input is closed before the bytes are
                            // written out.
                            byteArrayOutputStream = new ByteArrayOutputStream(
                                    Math.max(8192, fileInputStream.available()));
                            kotlin.io.ByteStreamsKt.copyTo(fileInputStream, byteArrayOutputStream, 8192);
                        }
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(byteArray, "buffer.toByteArray()");
                        outputStream.write(byteArray);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File getLogDir(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        File[] cacheDirs = ContextCompat.getExternalCacheDirs(context);
        Intrinsics.checkExpressionValueIsNotNull(cacheDirs, "ContextCompat.getExternalCacheDirs(context)");
        // ArraysKt.first takes the first external cache directory and throws
        // NoSuchElementException if the array is empty.
        File cacheDir = (File) ArraysKt.first(cacheDirs);
        String format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(new Date());
        // The folder name is today's date formatted in the default locale, so each day gets its
        // own subfolder under Log/.
        File file = new File(cacheDir, ProtocolNames.concat("Log/", format));
        // mkdirs also creates Log/ and any other missing parents.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static ArrayList<File> findHtmlFiles(SettingsActivity settingsActivity, File file) {
        ArrayList<File> arrayList = new ArrayList<>();
        // listFiles returns null when file is not a directory or cannot be read. Both cases, like
        // a null file, fall back to today's log folder.
        File[] logDir = file != null ? file.listFiles() : null;
        if (logDir == null) {
            logDir = getLogDir(settingsActivity).listFiles();
        }
        for (File file2 : logDir) {
            Intrinsics.checkExpressionValueIsNotNull(file2, "file");
            if (file2.isDirectory()) {
                // A subdirectory's results are added where the directory is met, so the list is
                // depth-first in listFiles order, which is unsorted.
                arrayList.addAll(findHtmlFiles(settingsActivity, file2));
            } else if (Intrinsics.areEqual(kotlin.io.FilesKt.getExtension(file2), "html")) {
                arrayList.add(file2);
            }
        }
        return arrayList;
    }
}

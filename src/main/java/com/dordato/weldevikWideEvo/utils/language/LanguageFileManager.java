/*
 * Reads and writes language files under a Languages folder inside the app's private files
 * directory. Writes split a relative name into folder and file and create the folder on demand.
 * Reads return the whole file as UTF-8 text, which getLanguageFromDownloads parses into a
 * JSONObject. The folder name must stay in step with LanguageManager.languagesDirName, which names
 * the same directory.
 */
package com.dordato.weldevikWideEvo.utils.language;

import android.content.Context;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;


import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class LanguageFileManager {
    public static final LanguageFileManager INSTANCE = new LanguageFileManager();

    private LanguageFileManager() {
    }

    private static File getLanguageDirectory(Context context) {
        File file = new File(context.getFilesDir(), "Languages");
        // Creates the folder on first use so that files resolved under it have a parent directory.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private static File getLanguageDirectoryWithFolder(Context context, String folderName) {
        // The folder name is appended without a separator, so callers pass it with a leading
        // slash: "/Resources" yields Languages/Resources.
        File file = new File(context.getFilesDir(), "Languages" + folderName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private static String readLanguageJsonFile(File file) {
        try {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] bArr = new byte[fileInputStream.available()];
                fileInputStream.read(bArr);
                return new String(bArr, Charsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFileExtension(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // Returns the text after the last dot, or empty when there is none: "a/en.json" gives
        // "json".
        return StringsKt.substringAfterLast(filePath, '.', "");
    }

    public static JSONObject getLanguageFromDownloads(File file) {
        try {
            Intrinsics.checkNotNullParameter(file, "file");
            String strReadLanguageJsonFile = readLanguageJsonFile(file);
            // A failed read gives null; text that is not valid JSON makes the JSONObject
            // constructor throw, and that exception reaches the caller unchecked through
            // sneakyThrow.
            if (strReadLanguageJsonFile != null) {
                return new JSONObject(strReadLanguageJsonFile);
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static File getLanguageStringFile(Context context, String filePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return new File(getLanguageDirectory(context), filePath);
    }

    public static boolean whetherFileExists(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // Takes a complete path, not one relative to the Languages folder.
        return Files.exists(Paths.get(filePath, new String[0]), new LinkOption[0]);
    }

    public static boolean writeLanguageFile(Context context, String fileName, String json) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            File file = new File(fileName);
            if (false) throw (IOException) null; // Kotlin's writeText throws IOException undeclared
            // For "Resources/Android/en.json" this writes
            // filesDir/Languages/Resources/Android/en.json, creating the folders first; an
            // IOException makes the method return false.
            FilesKt.writeText(new File(getLanguageDirectoryWithFolder(context, "/" + file.getParent()), file.getName()), json, Charsets.UTF_8);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Supplies an OkHttp request body that streams the bytes of a file. It reports its length from the
 * file and its media type as a wildcard built from a type prefix.
 */
package com.dordato.weldevikWideEvo.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProgressRequestBody extends RequestBody {
    public static final Companion Companion = new Companion();
    private final File file;
    private final String contentType;
    /**
     * Number of bytes copied from the file to the sink on each pass.
     */
    private static final int DEFAULT_BUFFER_SIZE = 400;

    public ProgressRequestBody(File file, String contentType) {
        super();
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    public long contentLength() {
        // The size is read from the file each time OkHttp asks, so it reflects the file as it is
        // at that moment. A missing file gives 0.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        // Invalid content types give no media type
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get(contentType + "/*");
        } catch (IllegalArgumentException e) {
        }
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        try (FileInputStream inputStream = new FileInputStream(file)) {
            int bytesRead;
            // Copies up to 400 bytes per pass until read returns -1. The try-with-resources block
            // closes the stream even if a write throws.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                sink.write(buffer, 0, bytesRead);
            }
        }

    }

    public static final class Companion {

        private Companion() {
        }
    }
}

/*
 * Declares writing bytes to a path, plus validity, readability and writability checks on paths.
 */
package app.storage;

public interface FileStore {
    void writeBytes(byte[] data, String path);

    boolean isValidPath(String path);

    boolean isReadable(String path);

    boolean isWritable(String path);
}

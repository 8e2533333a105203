/*
 * Reports a crop result: the output path and a success flag, or an error message.
 */
package app.clicks;

public interface CropCallback {
    void onCropped(String path, boolean success);

    void onError(String message);
}

/*
 * Holds the two image-support flag bytes that InfoResponse reads.
 */
package camera.response;

public final class ImageSupportInfo {
    public byte supportFlags;
    public byte extraFlags;
}

package device;

/**
 * Camera function or camera history info of a model that reports no fields the app uses; the
 * reply is only consumed.
 */
public final class CameraInfo {
}

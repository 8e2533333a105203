/*
 * Task callback that also receives data, progress updates and a finish signal.
 */
package app.printer;

public interface PacketCallback extends TaskCallback {
    void onData(Object data);

    void onProgress(int i);

    void onFinish();
}

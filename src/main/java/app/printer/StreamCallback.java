package app.printer;

/**
 * Streaming variant that reports both incoming data and sent data.
 */
public interface StreamCallback extends TaskCallback {
    void onData(Object data);

    void onSend(Object data);

    void onFinish();
}

package app.printer;

/**
 * Streaming variant that reports both incoming data and sent data: T is the task that reports,
 * M the value it produced.
 */
public interface StreamCallback<T, M> extends TaskCallback {
    void onData(T data);

    void onSend(M data);

    void onFinish();
}

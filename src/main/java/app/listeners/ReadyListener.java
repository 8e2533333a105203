package app.listeners;

/** Told when a view it waits for (such as the crop image) is laid out and ready to use. */
public interface ReadyListener {
    void onReady();
}

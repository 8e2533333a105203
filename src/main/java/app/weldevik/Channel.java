package app.weldevik;

/**
 * What a camera command sends its requests through and reports its result to (the shared
 * WeldevikTask, which owns the BLE link).
 */
public interface Channel {
}

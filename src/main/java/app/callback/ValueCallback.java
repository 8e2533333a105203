/*
 * Single-method callback that receives one result value as an untyped Object.
 */
package app.callback;

public interface ValueCallback {

    void onResult(Object obj);
}

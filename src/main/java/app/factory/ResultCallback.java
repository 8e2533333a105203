/*
 * Callback contract that reports an outcome as a string, through either onSuccess or onError.
 */
package app.factory;

public interface ResultCallback {

    void onSuccess(String s);

    void onError(String s);
}

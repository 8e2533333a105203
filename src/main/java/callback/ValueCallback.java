package callback;

/**
 * Receives the result of a server call: its result code and, when there is one, the value.
 */
public interface ValueCallback<T> {
    /**
     * Receives a value together with the index of its argument.
     */
    void accept(int argIndex, T argValue);
}

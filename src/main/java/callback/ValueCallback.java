package callback;

import model.Value;

public interface ValueCallback {
    /**
     * Receives a value together with the index of its argument.
     */
    void accept(int argIndex, Value argValue);
}

package checkparam;

/**
 * The one native argument an I2Wrapper *_CheckParam method built without calling the library.
 */
public final class SingleArgCheckResult {
    public final Object arg;

    public SingleArgCheckResult(Object arg) {
        this.arg = arg;
    }
}

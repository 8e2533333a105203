package weldevik.info;

/**
 * The app's side of the compatibility check: the protocol level this app supports for each of
 * the seven feature groups whose minimum the device reports in WeldevikInfo.
 */
public final class WeldevikClientInfo {
    public int firstSupported;
    public int secondSupported;
    public int thirdSupported;
    public int fourthSupported;
    public int fifthSupported;
    public int sixthSupported;
    public int seventhSupported;
}

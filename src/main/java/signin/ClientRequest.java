package signin;

/** A connected Play services client; getBinder gives the ClientBinder calls are sent through. */
public interface ClientRequest {
    Object getBinder();
}

package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service end of a Play services client: calls are written into a parcel that starts with
 * descriptor, then sent one way with a call code.
 */
public class ClientBinder {
    public final IBinder remote;
    public final String descriptor;

    public ClientBinder(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** Sends data as call code and recycles it; a dead service is reported as RuntimeException. */
    public void send(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}

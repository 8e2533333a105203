package transport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

import rpc.CallStatus;

/**
 * The client end of a framed connection: its reader thread (DispatchTask) reads frames until the
 * stream ends, then finishes the open streams and signals readerDone.
 */
public class ClientTransport {
    public static final Logger logger = Logger.getLogger(ClientTransport.class.getName());

    /** Told about incoming data so an idle connection is pinged before it times out. */
    public interface KeepAliveTracker {
        void onDataReceived();
    }

    /** Released once the reader thread has stopped. */
    public static final class ReaderDone {
        private final CountDownLatch latch = new CountDownLatch(1);

        public void signal() {
            latch.countDown();
        }

        public void await() throws InterruptedException {
            latch.await();
        }
    }

    public final Object lock = new Object();
    public final ReaderDone readerDone = new ReaderDone();
    public KeepAliveTracker keepAliveTracker;
    /** Why the transport was closed, or null while it is open; guarded by lock. */
    public CallStatus closeStatus;
    private final List<Object[]> finished = new ArrayList<>();

    /**
     * Ends every stream above lastKnownStreamId with errorCode (a frame error code) and status;
     * the first status recorded becomes closeStatus.
     */
    public void finishStreams(int lastKnownStreamId, Object errorCode, CallStatus status) {
        synchronized (lock) {
            if (closeStatus == null) {
                closeStatus = status;
            }
            finished.add(new Object[]{lastKnownStreamId, errorCode, status});
        }
    }
}

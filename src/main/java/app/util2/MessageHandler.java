/*
 * Callback base for sessions: subclasses must handle close, events and messages, while reset does
 * nothing unless overridden.
 */
package app.util2;

import rpc.ErrorStatus;
import rpc.Session;

public abstract class MessageHandler {
    public abstract void onClose(Session session);

    public abstract void onEvent(Object obj);

    public abstract void onMessage(Session session, ErrorStatus errorStatus);

    public void reset() {}
}

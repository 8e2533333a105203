package remote;

import api.RemoteProvider;

/** A remote (Play services) call that writes its request into a transaction on loader. */
public interface Transactable {
    void transact(RemoteProvider loader, Object o);
}

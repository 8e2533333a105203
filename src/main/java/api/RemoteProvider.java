package api;

/**
 * The client side a remote (Play services) call is made through; CustomAlertDialogBinding's
 * transact() receives it and narrows it to the concrete client it expects.
 */
public interface RemoteProvider {
}

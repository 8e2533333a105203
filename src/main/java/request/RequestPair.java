package request;

import util.ArgChecks;

/**
 *
 * Coordinates two {@linkplain Request}s to ensure no other thread attempts to interact with them
 * at the same time.
 */
public final class RequestPair implements RequestCoordinator, Request {
  private static final int RUNNING = 1;
  private static final int PAUSED = 2;
  private static final int CLEARED = 3;
  private static final int FAILED = 4;
  private static final int SUCCESS = 5;

  public final Object lock;
  public final RequestCoordinator parent;
  public volatile Request full;
  public volatile Request thumbnail;
  /**
   * status tracks full and thumbnailStatus tracks thumbnail; both are read and written only under
   * lock.
   */
  public int status = CLEARED;
  public int thumbnailStatus = CLEARED;
  /**
   * True only while begin() runs; clear() resets it, which begin() checks before starting full.
   */
  public boolean isRestarting;

  public RequestPair(Object lock, RequestCoordinator requestCoordinator) {
    this.lock = lock;
    this.parent = requestCoordinator;
  }

  @Override public void begin() {
    synchronized (lock) {
      isRestarting = true;
      // Start the thumbnail unless the full request has succeeded or the thumbnail is already
      // running, then start the full request unless it is already running.
      try {
        if (status != SUCCESS && thumbnailStatus != RUNNING) {
          thumbnailStatus = RUNNING;
          thumbnail.begin();
        }

        // This is rechecked because thumbnail.begin() runs under the same reentrant lock. A
        // clear() reached from it on this thread sets isRestarting to false, and then full is not
        // started.
        if (isRestarting && status != RUNNING) {
          status = RUNNING;
          full.begin();
        }
      } finally {
        isRestarting = false;
      }
    }
  }

  @Override public void clear() {
    synchronized (lock) {
      isRestarting = false;
      // Statuses are reset before the children are cleared, so any callback made during the clear
      // sees CLEARED.
      status = CLEARED;
      thumbnailStatus = CLEARED;
      thumbnail.clear();
      full.clear();
    }
  }

  @Override public void pause() {
    synchronized (lock) {
      if (!ArgChecks.isDone(thumbnailStatus)) {
        thumbnailStatus = PAUSED;
        thumbnail.pause();
      }

      if (!ArgChecks.isDone(status)) {
        status = PAUSED;
        full.pause();
      }
    }
  }

  @Override public boolean isRunning() {
    synchronized (lock) {
      return status == RUNNING;
    }
  }

  @Override public boolean isComplete() {
    synchronized (lock) {
      // Completion of either request counts, so a finished thumbnail alone makes the pair
      // complete.
      return thumbnail.isComplete() || full.isComplete();
    }
  }

  @Override public boolean isCleared() {
    synchronized (lock) {
      return status == CLEARED;
    }
  }

  @Override public boolean isFailed() {
    synchronized (lock) {
      return status == FAILED;
    }
  }

  @Override public void onRequestSuccess(Request request) {
    synchronized (lock) {
      // Any request other than full is treated as the thumbnail.
      if (request.equals(full)) {
        status = SUCCESS;
        // Only tell our parent we're done if this is the full request, because the parent shouldn't
        // know that the thumbnail request has finished.
        if (parent != null) {
          parent.onRequestSuccess(this);
        }
      } else {
        thumbnailStatus = SUCCESS;
      }
    }
  }

  /**
   * Only a failure of the full request is passed on to
   * {@link RequestCoordinator#onRequestFailed(Request)}.
   */
  @Override public void onRequestFailed(Request request) {
    synchronized (lock) {
      if (request.equals(thumbnail)) {
        thumbnailStatus = FAILED;
        return;
      }

      // Any request other than thumbnail is treated as the full one. The parent is told before the
      // unfinished thumbnail is cleared.
      status = FAILED;
      if (parent != null) {
        parent.onRequestFailed(this);
      }

      // Clear the thumbnail if it hasn't finished yet.
      if (!ArgChecks.isDone(thumbnailStatus)) {
        thumbnail.clear();
      }
    }
  }

  @Override public RequestCoordinator getRoot() {
    synchronized (lock) {
      // Walks up to the topmost coordinator; a pair without a parent is its own root.
      return parent != null ? parent.getRoot() : this;
    }
  }

  @Override public boolean canSetImage(Request request) {
    synchronized (lock) {
      return (parent == null || parent.canSetImage(this))
          // The thumbnail may set its image only while the full request has not succeeded.
          && (request.equals(full) || status != SUCCESS);
    }
  }

  @Override public boolean canNotifyStatusChanged(Request request) {
    synchronized (lock) {
      // Only full may notify, and not once either request has completed.
      return (parent == null || parent.canNotifyStatusChanged(this)) && request.equals(full)
          && !isComplete();
    }
  }

  @Override public boolean canNotifyCompletion(Request request) {
    synchronized (lock) {
      // Only full may report completion, and not while the pair is paused.
      return (parent == null || parent.canNotifyCompletion(this)) && request.equals(full)
          && status != PAUSED;
    }
  }

  /**
   * Takes no lock. A null child matches only a null child.
   */
  @Override public boolean isEquivalentTo(Request that) {
    if (!(that instanceof RequestPair)) {
      return false;
    }
    RequestPair thatPair = (RequestPair) that;
    return (full   == null ? thatPair.full   == null : full.isEquivalentTo(thatPair.full))
        && (thumbnail == null ? thatPair.thumbnail == null : thumbnail.isEquivalentTo(thatPair
        .thumbnail));
  }
}

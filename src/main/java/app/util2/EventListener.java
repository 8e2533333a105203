/*
 * Abstract callback pair: a subclass handles an ErrorStatus on success and a FailureInfo on
 * failure.
 */
package app.util2;

import app.channel.ErrorStatus;
import app.channel.FailureInfo;

public abstract class EventListener {
  public abstract void onSuccess(ErrorStatus status);
  public abstract void onFailure(FailureInfo errorInfo);
}

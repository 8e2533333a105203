/*
 * Builds IncludedLayouts from a new Dispatcher of the given size and the caller's click callback.
 * Every result shares the single DEFAULT_FORMATTER, created with argument 15.
 */
package app.util2;

import app.dialog2.IncludedLayouts;
import app.dispatch.Dispatcher;
import app.format.Formatter;
import app.placeholder.PlaceholderClick;

public abstract class EncoderFactory {
  public static final Formatter DEFAULT_FORMATTER = new Formatter(15);
  public static IncludedLayouts create(int size, PlaceholderClick clickCallback) {
    return new IncludedLayouts(new Dispatcher(size), clickCallback, DEFAULT_FORMATTER);
  }
}

/*
 * Abstract ConfigProvider base that gives every subclass one shared ConfigOptions built with
 * argument 2.
 */
package app.util2;

import app.config.ConfigProvider;
import app.options.ConfigOptions;

public abstract class ConfigHolder implements ConfigProvider {
  public static final ConfigOptions DEFAULT_OPTIONS = new ConfigOptions(2);
}

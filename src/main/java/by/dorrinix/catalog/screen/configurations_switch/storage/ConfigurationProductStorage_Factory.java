/*
 * Provides ConfigurationProductStorage for injection: each get() call builds a new instance with
 * the no-argument constructor.
 */
package by.dorrinix.catalog.screen.configurations_switch.storage;

import javax.inject.Provider;

public final class ConfigurationProductStorage_Factory implements Provider<ConfigurationProductStorage> {
  @Override
  public ConfigurationProductStorage get() {
    return new ConfigurationProductStorage();
  }

  /**
   * Holds one shared factory, created when the JVM first initializes this nested class.
   */
  public static final class InstanceHolder {
    public static final ConfigurationProductStorage_Factory instance = new ConfigurationProductStorage_Factory();
  }
}

package by.dorrinix.catalog.core.cache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TellenixCache_Factory implements Provider {
  @Override
  public Object get() {
    // Each call builds a fresh TellenixCache; no instance is reused.
    return new TellenixCache();
  }

  public static final class InstanceHolder {
    public static final TellenixCache_Factory INSTANCE = new TellenixCache_Factory();
  }
}

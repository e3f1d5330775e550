/*
 * Builds a new RxBus on every get call through the Provider interface.
 */
package by.dorrinix.catalog.core.bus;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BusModule_ProvideRxBusFactory implements Provider {
  public final BusModule module;

  public BusModule_ProvideRxBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Throws NullPointerException when the module passed in was null.
    Objects.requireNonNull(module);
    return new RxBus();
  }
}

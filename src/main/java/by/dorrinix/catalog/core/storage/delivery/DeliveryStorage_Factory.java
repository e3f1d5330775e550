/*
 * Provider that creates a new DeliveryStorage on each get() call from the context and Gson
 * instance its two stored providers return at that moment.
 */
package by.dorrinix.catalog.core.storage.delivery;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class DeliveryStorage_Factory implements Provider<DeliveryStorage> {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public DeliveryStorage_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DeliveryStorage get() {
    return new DeliveryStorage(contextProvider.get(), gsonProvider.get());
  }
}

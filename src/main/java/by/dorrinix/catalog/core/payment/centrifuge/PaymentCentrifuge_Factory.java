/*
 * Assembles a PaymentCentrifuge from a BackendClient, a String, a Gson instance and a
 * NetworkModel, each taken from its provider on every get(). Nothing is cached, so each call
 * yields a distinct PaymentCentrifuge.
 */
package by.dorrinix.catalog.core.payment.centrifuge;

import by.dorrinix.catalog.core.backend.BackendClient;
import by.dorrinix.catalog.core.backend.model.network.NetworkModel;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PaymentCentrifuge_Factory implements Provider {
  public final Provider<BackendClient> backendClientProvider;

  /**
   * Supplies a plain String argument whose value is set by whatever binding backs this provider,
   * not by this factory.
   */
  public final Provider<String> stringProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<NetworkModel> networkModelProvider;

  public PaymentCentrifuge_Factory(Provider<BackendClient> backendClientProvider,
      Provider<String> stringProvider, Provider<Gson> gsonProvider,
      Provider<NetworkModel> networkModelProvider) {
    this.backendClientProvider = backendClientProvider;
    this.stringProvider = stringProvider;
    this.gsonProvider = gsonProvider;
    this.networkModelProvider = networkModelProvider;
  }

  @Override
  public Object get() {
    return new PaymentCentrifuge(backendClientProvider.get(), stringProvider.get(), gsonProvider.get(), networkModelProvider.get());
  }
}

/*
 * Supplies NetworkModel objects from an Android Context, resolving the context provider on every
 * get() and building a new model each time.
 */
package by.dorrinix.catalog.core.backend.model.network;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkModel_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public NetworkModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkModel get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkModel_Factory create(Provider<Context> contextProvider) {
    return new NetworkModel_Factory(contextProvider);
  }

  /**
   * The model receives whichever Context the provider yields.
   */
  public static NetworkModel newInstance(Context context) {
    return new NetworkModel(context);
  }
}

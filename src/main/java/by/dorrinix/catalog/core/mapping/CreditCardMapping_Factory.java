/*
 * Builds a new CreditCardMapping around the Context supplied by its single provider, fetching that
 * Context again on each get() call.
 */
package by.dorrinix.catalog.core.mapping;

import android.content.Context;

import javax.inject.Provider;

public final class CreditCardMapping_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public CreditCardMapping_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new CreditCardMapping(contextProvider.get());
  }
}

/*
 * Provider that creates a new CartStorage on each get() call, using the context its stored
 * provider returns at that time.
 */
package by.dorrinix.catalog.core.storage.cart;

import android.content.Context;

import javax.inject.Provider;

public final class CartStorage_Factory implements Provider<CartStorage> {
  public final Provider<Context> contextProvider;

  public CartStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartStorage get() {
    return new CartStorage(contextProvider.get());
  }
}

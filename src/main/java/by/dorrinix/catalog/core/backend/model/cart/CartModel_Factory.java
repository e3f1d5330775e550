/*
 * Builds a CartModel from five dependencies: the cart API, three error transformers of separate
 * types, and cart storage. The constructor stores one provider per dependency. Each call to get()
 * resolves every provider once and hands the results to newInstance, and create offers the same
 * construction as a static call. Nothing is cached, so every get() yields a new CartModel.
 */
package by.dorrinix.catalog.core.backend.model.cart;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.api.CartApi;
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer;
import by.dorrinix.catalog.core.storage.cart.CartStorage;
import by.dorrinix.catalog.screen.order_checkout.city.GeoErrorTransformer;

import javax.inject.Provider;

public final class CartModel_Factory implements Provider {
  private final Provider<CartApi> cartApiProvider;

  private final Provider<CatalogErrorTransformer> errorsTransformerProvider;

  private final Provider<ErrorTransformer> coreErrorTransformerProvider;

  private final Provider<GeoErrorTransformer> geoErrorTransformerProvider;

  private final Provider<CartStorage> cartStorageProvider;

  public CartModel_Factory(Provider<CartApi> cartApiProvider,
      Provider<CatalogErrorTransformer> errorsTransformerProvider,
      Provider<ErrorTransformer> coreErrorTransformerProvider,
      Provider<GeoErrorTransformer> geoErrorTransformerProvider,
      Provider<CartStorage> cartStorageProvider) {
    this.cartApiProvider = cartApiProvider;
    this.errorsTransformerProvider = errorsTransformerProvider;
    this.coreErrorTransformerProvider = coreErrorTransformerProvider;
    this.geoErrorTransformerProvider = geoErrorTransformerProvider;
    this.cartStorageProvider = cartStorageProvider;
  }

  @Override
  public CartModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. A provider that throws stops the build before the later ones are asked.
    return newInstance(cartApiProvider.get(), errorsTransformerProvider.get(), coreErrorTransformerProvider.get(), geoErrorTransformerProvider.get(), cartStorageProvider.get());
  }

  public static CartModel_Factory create(Provider<CartApi> cartApiProvider,
      Provider<CatalogErrorTransformer> errorsTransformerProvider,
      Provider<ErrorTransformer> coreErrorTransformerProvider,
      Provider<GeoErrorTransformer> geoErrorTransformerProvider,
      Provider<CartStorage> cartStorageProvider) {
    return new CartModel_Factory(cartApiProvider, errorsTransformerProvider, coreErrorTransformerProvider, geoErrorTransformerProvider, cartStorageProvider);
  }

  /**
   * The parameter order here must match the CartModel constructor and the order in which get()
   * passes its values.
   */
  public static CartModel newInstance(CartApi cartApi,
      CatalogErrorTransformer errorsTransformer, ErrorTransformer coreErrorTransformer,
      GeoErrorTransformer geoErrorTransformer, CartStorage cartStorage) {
    return new CartModel(cartApi, errorsTransformer, coreErrorTransformer, geoErrorTransformer, cartStorage);
  }
}

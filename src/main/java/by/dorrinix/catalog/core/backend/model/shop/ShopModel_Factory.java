/*
 * Supplies ShopModel objects from a ShopApi and a CatalogErrorTransformer, resolving both
 * providers on each get() and building a new model through newInstance.
 */
package by.dorrinix.catalog.core.backend.model.shop;

import by.dorrinix.catalog.core.backend.api.ShopApi;
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer;

import javax.inject.Provider;

/**
 * Builds ShopModel with the catalog error transformer, not the base ErrorTransformer that
 * EvlaDorModel_Factory takes. Supplying the other type would not compile.
 */
public final class ShopModel_Factory implements Provider {
  private final Provider<ShopApi> shopApiProvider;

  /**
   * This is typed to CatalogErrorTransformer, the same type that CartModel_Factory uses for its
   * errorsTransformer.
   */
  private final Provider<CatalogErrorTransformer> errorTransformerProvider;

  public ShopModel_Factory(Provider<ShopApi> shopApiProvider,
      Provider<CatalogErrorTransformer> errorTransformerProvider) {
    this.shopApiProvider = shopApiProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public ShopModel get() {
    return newInstance(shopApiProvider.get(), errorTransformerProvider.get());
  }

  public static ShopModel_Factory create(Provider<ShopApi> shopApiProvider,
      Provider<CatalogErrorTransformer> errorTransformerProvider) {
    return new ShopModel_Factory(shopApiProvider, errorTransformerProvider);
  }

  /**
   * The API comes first and the transformer second, matching the order in which the ShopModel
   * constructor is called.
   */
  public static ShopModel newInstance(ShopApi shopApi,
      CatalogErrorTransformer errorTransformer) {
    return new ShopModel(shopApi, errorTransformer);
  }
}

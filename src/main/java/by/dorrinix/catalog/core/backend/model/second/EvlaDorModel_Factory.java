/*
 * Supplies EvlaDorModel objects from an HttpErrorTransformer and a SecondApi. The constructor
 * keeps both providers, get() resolves them and defers to newInstance, and create is a static
 * wrapper around the constructor.
 */
package by.dorrinix.catalog.core.backend.model.second;

import by.dorrinix.authentication.core.backend.HttpErrorTransformer;
import by.dorrinix.catalog.core.backend.api.SecondApi;

import javax.inject.Provider;

public final class EvlaDorModel_Factory implements Provider {
  private final Provider<HttpErrorTransformer> errorTransformerProvider;

  private final Provider<SecondApi> secondApiProvider;

  public EvlaDorModel_Factory(Provider<HttpErrorTransformer> errorTransformerProvider,
      Provider<SecondApi> secondApiProvider) {
    this.errorTransformerProvider = errorTransformerProvider;
    this.secondApiProvider = secondApiProvider;
  }

  @Override
  public EvlaDorModel get() {
    // Both providers are asked again on every call, so each EvlaDorModel gets whatever they
    // currently yield.
    return newInstance(errorTransformerProvider.get(), secondApiProvider.get());
  }

  public static EvlaDorModel_Factory create(Provider<HttpErrorTransformer> errorTransformerProvider,
      Provider<SecondApi> secondApiProvider) {
    return new EvlaDorModel_Factory(errorTransformerProvider, secondApiProvider);
  }

  /**
   * The transformer comes first and the API second, unlike ShopModel_Factory and GeoModel_Factory,
   * which take the API first. The EvlaDorModel constructor receives them in this order.
   */
  public static EvlaDorModel newInstance(HttpErrorTransformer errorTransformer,
      SecondApi secondApi) {
    return new EvlaDorModel(errorTransformer, secondApi);
  }
}

/*
 * Creates a SearchProductsInteractor from a single CatalogModel provider. Each get() constructs a
 * new interactor and asks that provider for the model again.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class SearchProductsInteractor_Factory implements Provider {
  public final Provider<CatalogModel> catalogModelProvider;

  public SearchProductsInteractor_Factory(Provider<CatalogModel> catalogModelProvider) {
    this.catalogModelProvider = catalogModelProvider;
  }

  @Override
  public Object get() {
    return new SearchProductsInteractor(catalogModelProvider.get());
  }
}

package by.dorrinix.catalog.core.interactor;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

/**
 * Draws on the catalog model, not the cart or account models that most factories here use.
 */
public final class FacetsInteractor_Factory implements Provider<FacetsInteractor> {
  public final Provider<CatalogModel> catalogModelProvider;

  public final Provider<ErrorTransformer> errorTransformerProvider;

  public FacetsInteractor_Factory(Provider<CatalogModel> catalogModelProvider,
      Provider<ErrorTransformer> errorTransformerProvider) {
    this.catalogModelProvider = catalogModelProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public FacetsInteractor get() {
    // Requests the catalog model first and the error transformer second, each once.
    return new FacetsInteractor(catalogModelProvider.get(), errorTransformerProvider.get());
  }
}

/*
 * Supplies FacetsInteractor instances from an Android Context, a CatalogModel and an
 * HttpErrorTransformer. It is the only factory in this set that takes a Context, and its error
 * transformer is typed as HttpErrorTransformer.
 */
package by.dorrinix.catalog.core.interactor;

import android.content.Context;
import by.dorrinix.authentication.core.backend.HttpErrorTransformer;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class FacetsInteractor_Factory implements Provider<FacetsInteractor> {
  public final Provider<Context> contextProvider;

  public final Provider<CatalogModel> catalogModelProvider;

  public final Provider<HttpErrorTransformer> errorTransformerProvider;

  /**
   * Stores the three providers as given; none is called until get runs.
   */
  public FacetsInteractor_Factory(Provider<Context> contextProvider, Provider<CatalogModel> catalogModelProvider,
      Provider<HttpErrorTransformer> errorTransformerProvider) {
    this.contextProvider = contextProvider;
    this.catalogModelProvider = catalogModelProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public FacetsInteractor get() {
    // Requests the context, then the catalog model and the error transformer, each once.
    return new FacetsInteractor(contextProvider.get(), catalogModelProvider.get(), errorTransformerProvider.get());
  }
}

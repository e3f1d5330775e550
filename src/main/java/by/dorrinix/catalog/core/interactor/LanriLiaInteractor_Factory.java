/*
 * Builds LanriLiaInteractor instances for dependency injection from a Context, a CatalogModel and
 * an ErrorTransformer held by three providers. The class implements the raw Provider type, so
 * get() is typed as Object and callers must cast the result.
 */
package by.dorrinix.catalog.core.interactor;

import android.content.Context;

import by.dorrinix.authentication.core.backend.ErrorTransformer;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class LanriLiaInteractor_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<CatalogModel> catalogModelProvider;

  public final Provider<ErrorTransformer> errorTransformerProvider;

  /**
   * Providers are only stored here; none is queried until get() runs.
   */
  public LanriLiaInteractor_Factory(Provider<Context> contextProvider,
      Provider<CatalogModel> catalogModelProvider,
      Provider<ErrorTransformer> errorTransformerProvider) {
    this.contextProvider = contextProvider;
    this.catalogModelProvider = catalogModelProvider;
    this.errorTransformerProvider = errorTransformerProvider;
  }

  @Override
  public Object get() {
    // Every get() yields a fresh LanriLiaInteractor. The three providers are queried in
    // constructor order: context, catalog model, then error transformer.
    return new LanriLiaInteractor(contextProvider.get(), catalogModelProvider.get(), errorTransformerProvider.get());
  }
}

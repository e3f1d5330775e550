/*
 * Supplies the CatalogErrorTransformer from BackendModule. get() passes the stored module to the
 * static provideCatalogErrorsTransformer, which calls the module method and throws
 * NullPointerException if it returns null. The factory takes no other inputs.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackendModule_ProvideCatalogErrorsTransformerFactory implements Provider {
  private final BackendModule module;

  public BackendModule_ProvideCatalogErrorsTransformerFactory(BackendModule module) {
    this.module = module;
  }

  @Override
  public CatalogErrorTransformer get() {
    return provideCatalogErrorsTransformer(module);
  }

  public static BackendModule_ProvideCatalogErrorsTransformerFactory create(BackendModule module) {
    return new BackendModule_ProvideCatalogErrorsTransformerFactory(module);
  }

  public static CatalogErrorTransformer provideCatalogErrorsTransformer(BackendModule instance) {
    // The module is asked again on every call, so whether one transformer is shared depends on the
    // module method.
    CatalogErrorTransformer transformer = instance.provideCatalogErrorsTransformer();
    Objects.requireNonNull(transformer, "Cannot return null from a non-@Nullable @Provides method");
    return transformer;
  }
}

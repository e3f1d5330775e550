/*
 * Supplies a new LanriLiaSubscriptionInteractor on every get(), built from an AccountModel and a
 * CatalogModel. Both are fetched from the stored providers at call time, not when the factory is
 * constructed.
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel;

import javax.inject.Provider;

public final class LanriLiaSubscriptionInteractor_Factory implements Provider {
  public final Provider<AccountModel> accountModelProvider;

  public final Provider<CatalogModel> catalogModelProvider;

  public LanriLiaSubscriptionInteractor_Factory(Provider<AccountModel> accountModelProvider,
      Provider<CatalogModel> catalogModelProvider) {
    this.accountModelProvider = accountModelProvider;
    this.catalogModelProvider = catalogModelProvider;
  }

  @Override
  public Object get() {
    return new LanriLiaSubscriptionInteractor(accountModelProvider.get(), catalogModelProvider.get());
  }
}

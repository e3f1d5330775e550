/*
 * Builds an UploadImagesInteractor from an AccountModel and an UploadRepository, querying both
 * providers anew on every get().
 */
package by.dorrinix.catalog.core.interactor;

import by.dorrinix.catalog.core.backend.model.account.AccountModel;
import by.dorrinix.catalog.core.backend.repository.UploadRepository;

import javax.inject.Provider;

public final class UploadImagesInteractor_Factory implements Provider {
  public final Provider<AccountModel> accountModelProvider;

  public final Provider<UploadRepository> uploadRepositoryProvider;

  public UploadImagesInteractor_Factory(Provider<AccountModel> accountModelProvider,
      Provider<UploadRepository> uploadRepositoryProvider) {
    this.accountModelProvider = accountModelProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
  }

  @Override
  public Object get() {
    return new UploadImagesInteractor(accountModelProvider.get(), uploadRepositoryProvider.get());
  }
}

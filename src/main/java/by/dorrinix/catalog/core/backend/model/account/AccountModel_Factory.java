/*
 * Supplies AccountModel objects: get() pulls an OnlinerAccountManager from the held provider and
 * passes it to newInstance, which adds the fixed scheduler object.
 */
package by.dorrinix.catalog.core.backend.model.account;

import app.rx.SchedulerProvider;
import by.dorrinix.authentication.OnlinerAccountManager;

import javax.inject.Provider;

public final class AccountModel_Factory implements Provider {
  private final Provider<OnlinerAccountManager> onlinerAccountManagerProvider;

  public AccountModel_Factory(Provider<OnlinerAccountManager> onlinerAccountManagerProvider) {
    this.onlinerAccountManagerProvider = onlinerAccountManagerProvider;
  }

  @Override
  public AccountModel get() {
    return newInstance(onlinerAccountManagerProvider.get());
  }

  public static AccountModel_Factory create(Provider<OnlinerAccountManager> onlinerAccountManagerProvider) {
    return new AccountModel_Factory(onlinerAccountManagerProvider);
  }

  /**
   * Callers can use this without any provider. The scheduler argument is fixed here, so neither
   * path lets a caller substitute its own schedulers.
   */
  public static AccountModel newInstance(OnlinerAccountManager onlinerAccountManager) {
    // The schedulers are the one SchedulerProvider object.
    return new AccountModel(onlinerAccountManager, SchedulerProvider.INSTANCE);
  }
}

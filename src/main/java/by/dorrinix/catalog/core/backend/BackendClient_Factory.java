/*
 * Builds a BackendClient for the injection graph. The eight providers are stored at construction,
 * and none is called until get(). get() then pulls one value from each provider, in
 * constructor-argument order, and passes them all to newInstance. Whether those values are shared
 * or fresh is decided by each provider. get() makes a new client on every call, so any caching is
 * left to whatever wraps this factory.
 */
package by.dorrinix.catalog.core.backend;

import by.dorrinix.authentication.OnlinerAccountManager;
import by.dorrinix.authentication.core.backend.HttpErrorTransformer;
import by.dorrinix.catalog.core.backend.api.CatalogApi;
import by.dorrinix.catalog.core.backend.api.NotificationsApi;
import by.dorrinix.catalog.core.backend.api.ReviewApi;
import by.dorrinix.catalog.core.backend.api.ShopApi;
import by.dorrinix.catalog.core.backend.error.ErrorsTransformer;
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class BackendClient_Factory implements Provider {
  private final Provider<CatalogApi> catalogApiProvider;

  private final Provider<ReviewApi> reviewApiProvider;

  private final Provider<ShopApi> shopApiProvider;

  private final Provider<NotificationsApi> notificationsApiProvider;

  private final Provider<HttpErrorTransformer> errorTransformerProvider;

  private final Provider<ErrorsTransformer> errorsTransformerProvider;

  private final Provider<SchedulerProviderV2> schedulersProvider;

  private final Provider<OnlinerAccountManager> accountManagerProvider;

  /**
   * Only stores the providers; nothing is resolved here, so construction cannot fail because of a
   * dependency.
   */
  public BackendClient_Factory(Provider<CatalogApi> catalogApiProvider,
      Provider<ReviewApi> reviewApiProvider, Provider<ShopApi> shopApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<HttpErrorTransformer> errorTransformerProvider,
      Provider<ErrorsTransformer> errorsTransformerProvider,
      Provider<SchedulerProviderV2> schedulersProvider,
      Provider<OnlinerAccountManager> accountManagerProvider) {
    this.catalogApiProvider = catalogApiProvider;
    this.reviewApiProvider = reviewApiProvider;
    this.shopApiProvider = shopApiProvider;
    this.notificationsApiProvider = notificationsApiProvider;
    this.errorTransformerProvider = errorTransformerProvider;
    this.errorsTransformerProvider = errorsTransformerProvider;
    this.schedulersProvider = schedulersProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public BackendClient get() {
    // Each provider is called before the client exists, from the catalog API through to the
    // account manager. A provider that throws stops the build there, and the providers after it
    // are never asked.
    return newInstance(catalogApiProvider.get(), reviewApiProvider.get(), shopApiProvider.get(), notificationsApiProvider.get(), errorTransformerProvider.get(), errorsTransformerProvider.get(), schedulersProvider.get(), accountManagerProvider.get());
  }

  public static BackendClient_Factory create(Provider<CatalogApi> catalogApiProvider,
      Provider<ReviewApi> reviewApiProvider, Provider<ShopApi> shopApiProvider,
      Provider<NotificationsApi> notificationsApiProvider,
      Provider<HttpErrorTransformer> errorTransformerProvider,
      Provider<ErrorsTransformer> errorsTransformerProvider,
      Provider<SchedulerProviderV2> schedulersProvider,
      Provider<OnlinerAccountManager> accountManagerProvider) {
    // Static counterpart of the constructor with the same argument order; it returns a new factory
    // on each call.
    return new BackendClient_Factory(catalogApiProvider, reviewApiProvider, shopApiProvider, notificationsApiProvider, errorTransformerProvider, errorsTransformerProvider, schedulersProvider, accountManagerProvider);
  }

  /**
   * Static path that get() uses, and that callers can use directly when they already hold all
   * eight objects.
   */
  public static BackendClient newInstance(CatalogApi catalogApi, ReviewApi reviewApi,
      ShopApi shopApi, NotificationsApi notificationsApi, HttpErrorTransformer errorTransformer,
      ErrorsTransformer errorsTransformer, SchedulerProviderV2 schedulers,
      OnlinerAccountManager accountManager) {
    // The client takes five of them: its shop, errors and account calls go through the other
    // models, and its schedulers are the app-wide SchedulerProvider.
    return new BackendClient(catalogApi, reviewApi, notificationsApi, errorTransformer, app.rx.SchedulerProvider.INSTANCE);
  }
}

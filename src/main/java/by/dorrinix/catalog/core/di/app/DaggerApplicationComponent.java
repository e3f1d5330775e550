/*
 * Builds and holds the app's object graph. The Builder puts a default instance in for any module
 * left unset and refuses to build without an Application. The constructor stores the nine modules,
 * then initialize creates the application-wide providers in dependency order, most of them wrapped
 * in DoubleCheck so the first get() result is kept and shared. initialize2 then registers 89
 * screen factories (53 activities, 36 fragments); each get() hands out a new factory bound to this
 * component. A screen's injector reads the component's provider fields only when inject runs, by
 * which point the constructor has set them all.
 */
package by.dorrinix.catalog.core.di.app;

import android.app.Application;
import by.dorrinix.catalog.core.backend.BackendModule;
import by.dorrinix.catalog.core.bus.BusModule;
import by.dorrinix.catalog.core.di.debug.DebugModule;
import by.dorrinix.catalog.core.di.firebase.FirebaseModule;
import by.dorrinix.catalog.core.di.presenter.PresenterModule;
import by.dorrinix.catalog.core.di.scheduler.SchedulersModule;
import by.dorrinix.catalog.core.notification.NotificationReceiver;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The application graph, in the form Dagger's generator gives it: a builder taking the nine modules
 * and the application, one provider per binding (the application-wide ones created once and then
 * shared), and one subcomponent per screen of BaseOnlinerApplication's injector map, which sets the
 * screen's @Inject members. Screens without @Inject members get an injector that sets nothing.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Source of the context, account manager and comparison storage factories; initialize passes it
  // to them, so it has to be assigned before initialize runs.
  private final OnlinerModule onlinerModule;

  // Read once in initialize, for the host selection interceptor that joins the backend's
  // interceptor list.
  private final DebugModule debugModule;

  private final FirebaseModule firebaseModule;

  // Gives the factories for the cache, base URL, JSON converter, interceptors, OkHttpClient, API
  // services and several error transformers; each of those factories receives this instance
  // together with the providers it depends on.
  private final BackendModule backendModule;

  // Gives the second storage and synchronizer, and the cart, catalog, review and filter catalog
  // models.
  private final ModelsModule modelsModule;

  private final StorageModule storageModule;

  // Only the RxBus factory reads it.
  private final BusModule busModule;

  // Gives both the actions provider and the SchedulerProviderV2 that the synchronizers, the merge
  // use case and the catalog products presenter share.
  private final SchedulersModule schedulersModule;

  private final PresenterModule presenterModule;

  // A self reference that the anonymous providers in initialize2 pass to each screen factory. As a
  // field initializer it is set before the constructor body runs, so it is already non-null when
  // initialize2 creates those providers.
  private final DaggerApplicationComponent applicationComponent = this;

  // Hands back the Application given to the builder on every get(); only the context binding reads
  // it.
  private Provider<Application> applicationProvider;

  // Public and typed, so code holding the component can get() an RxBus without a cast. Only one
  // RxBus is made, and since RxBus keeps no state, all callers end up posting to the same app-wide
  // EventBus.
  public Provider<by.dorrinix.catalog.core.bus.RxBus> rxBusProvider;

  // The Context behind the cache, base URL, several interceptors, the cookie jar, the storages and
  // some interactors and mappings. It is built once from the Application binding.
  private Provider provideContextProvider;

  // Only the OkHttpClient factory takes this cache.
  private Provider provideHttpCacheProvider;

  // Public and typed. The JSON adapters and all six API factories take this one provider, so they
  // all share the same resolved URL.
  public Provider<java.lang.String> baseUrlProvider;

  // Feeds only the JSON converter.
  private Provider provideJsonAdaptersProvider;

  // The one JSON converter. The log interceptor, the converter factory, both delivery storages and
  // the errors-handler transformer read it, and one lambda in initialize casts its value to Gson.
  private Provider provideJsonConverterProvider;

  // Joins the interceptor list; built from the converter.
  private Provider provideHttpLogInterceptorProvider;

  // Joins the interceptor list; built from the context.
  private Provider provideHttpAuthenticationInterceptorProvider;

  // The plain ErrorTransformer, kept apart from the HttpErrorTransformer below. The update-app
  // interceptor, the errors transformer and LanriLiaInteractor take this one.
  private Provider provideErrorTransformerProvider;

  // One HttpErrorTransformer, shared by the cart model, BackendClient and FacetsInteractor.
  private Provider httpErrorTransformerProvider;

  // Only the update-app interceptor takes the actions provider.
  private Provider provideActionsProviderProvider;

  // Read by AccountModel and also passed directly to BackendClient.
  private Provider provideOnlinerAccountManagerProvider;

  // Public and typed. The update-app interceptor, the synchronizers, the cart summary, the review
  // model, several interactors and the catalog products screen all share this AccountModel.
  public Provider<by.dorrinix.catalog.core.backend.model.account.AccountModel> accountModelProvider;

  // Built from the context, the plain ErrorTransformer, the actions provider and the AccountModel.
  private Provider provideHttpUpdateAppInterceptorProvider;

  // Comes from the debug module rather than the backend module.
  private Provider provideHttpHostSelectionInterceptorProvider;

  private Provider provideUserAgentInterceptorProvider;

  private Provider provideCaptchaInterceptorProvider;

  // The combined interceptors made from the six single interceptor providers above; only the
  // OkHttpClient factory reads it.
  private Provider provideHttpInterceptorsProvider;

  // Only the OkHttpClient factory takes the cookie jar.
  private Provider provideCookieJarProvider;

  // Public and typed. This one client backs every API service built in initialize, so a change to
  // its cache, cookies or interceptors reaches all of them.
  public Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  // Wraps the shared JSON converter for the API factories.
  private Provider provideJsonConverterFactoryProvider;

  // Given to every API factory together with the converter factory.
  private Provider provideAsyncAdapterProvider;

  // Only the second synchronizer uses the second API.
  private Provider provideSecondApiProvider;

  // Built from the context; only the second synchronizer takes it.
  private Provider provideSecondStorageProvider;

  // Public and typed. One SchedulerProviderV2 is shared by all the synchronizers, the merge use
  // case and the catalog products presenter.
  public Provider<by.dorrinix.catalog.core.scheduler.SchedulerProviderV2> schedulersProvider;

  // Public and typed. NotificationReceiver and the user data synchronizer both get this same
  // instance.
  public Provider<by.dorrinix.catalog.core.storage.second.SecondSynchronizer> secondSynchronizerProvider;

  // Only the cart model takes the cart API.
  private Provider provideCartApiProvider;

  // Shared by the cart model and the review model.
  private Provider provideCatalogErrorsTransformerProvider;

  // Holds the city package's ExceptionTransformer that the cart model receives.
  private Provider geoErrorTransformerProvider;

  // Public and typed. The cart model, the cart synchronizer and the merge use case share this
  // CartStorage.
  public Provider<by.dorrinix.catalog.core.storage.cart.CartStorage> cartStorageProvider;

  // Read by the cart summary, detached cart and delivery town interactors.
  private Provider provideCartModelProvider;

  // Only the cart synchronizer takes it.
  private Provider cartSummaryInteractorProvider;

  // Public and typed. Both the user data synchronizer and the merge use case depend on it.
  public Provider<by.dorrinix.catalog.core.storage.cart.CartSynchronizer> cartSynchronizerProvider;

  // Shared by BackendClient and the catalog model.
  private Provider provideCatalogApiProvider;

  // Shared by BackendClient and the review model.
  private Provider provideReviewApiProvider;

  // Only BackendClient takes the shop API.
  private Provider provideShopApiProvider;

  // Only BackendClient takes the notifications API.
  private Provider provideNotificationsApiProvider;

  // Wraps the plain ErrorTransformer; only BackendClient takes it.
  private Provider provideErrorsTransformerProvider;

  // Public and typed. The ShopActivity injector and the bookmarks synchronizer read the same
  // BackendClient.
  public Provider<by.dorrinix.catalog.core.backend.BackendClient> backendClient;

  // Only the user data synchronizer takes it.
  public Provider<by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer> bookmarksSynchronizerProvider;

  // Public and typed. It combines the second, cart and bookmarks synchronizers with the
  // schedulers.
  public Provider<by.dorrinix.catalog.core.storage.UserDataSynchronizer> userDataSynchronizerProvider;

  // Public and typed; this storage has no inputs in the graph.
  public Provider<by.dorrinix.catalog.core.storage.user.UserNameStorage> userNameStorageProvider;

  private Provider pickupPointsMappingProvider;

  private Provider shopSuccessRatingMappingProvider;

  // Built from the context and the two mappings above it.
  private Provider cartPositionMappingProvider;

  // Combines the cart model with the cart position mapping; only the merge use case takes it.
  private Provider detachedCartInteractorProvider;

  private Provider deliveryTownMappingProvider;

  private Provider deliveryStorageProvider;

  // Only the merge use case takes it.
  private Provider firebaseDBModelProvider;

  // Built from the cart model and the AccountModel; only the merge use case takes it.
  private Provider putDeliveryTownInteractorProvider;

  // Public and typed. It is the last of the cart chain and pulls in six other bindings.
  public Provider<by.dorrinix.catalog.core.usecase.MergeCartUseCase> mergeCartUseCaseProvider;

  // Public and typed; the CatalogProductsFragment injector reads it.
  public Provider<by.dorrinix.catalog.core.storage.comparison.ComparisonStorage> comparisonStorageProvider;

  // Built from the JSON converter; only the catalog model takes it.
  private Provider provideErrorsHandlerTransformerProvider;

  // Shared by the facets, bookmark and LanriLia interactors, the filter catalog model and the
  // catalog products presenter.
  private Provider provideCatalogModelProvider;

  private Provider facetsInteractorProvider;

  // Read by the filter catalog model and by the catalog products presenter, so both see the same
  // storage instance.
  private Provider filtersCatalogStorageProvider;

  // Only the catalog products presenter takes the review model.
  private Provider provideReviewModelProvider;

  // Not wrapped in DoubleCheck, so each get() makes a new interactor.
  private Provider bookmarkInteractorProvider;

  private Provider lanriLiaInteractorProvider;

  // Public and typed. It is the last binding that initialize creates and depends on four others.
  public Provider<by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel> filterCatalogModel;

  // The screen factory providers are public and typed as AndroidInjector.Factory<?>. initialize2
  // fills them, and each get() returns a fresh factory that holds only this component.
  public Provider<AndroidInjector.Factory<?>> productsActivitySubcomponentFactoryProvider;

  // The ShopActivity factory's injector sets BackendClient.
  public Provider<AndroidInjector.Factory<?>> shopActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> productActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> configurationsActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> configurationsSwitchActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> filterActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> checkoutActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> checkoutGuestActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> drabelixSecureActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pririVexActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cartPositionsActivitySubcomponentFactoryProvider;

  // Serves the SearchCityActivity of the order_checkout.city package; the tellenix search
  // package's SearchCityActivity has its own provider, a few fields further down.
  public Provider<AndroidInjector.Factory<?>> searchCityActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> searchStreetActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> changeAddressActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mainOffersFilterActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> offerActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ordersActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> searchActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> searchProductActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cartOrderCancelActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addDeliveryActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mySelviVexActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> welviLioActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addDeliveryOrderActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addComplaintActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> garroNiaActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> evlaDorActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addEvlaDorActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> orderInfoActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> checkoutDiffActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestCheckoutDiffActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> changePaymentActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> qrOnboardingActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> alleFenActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> productsComparisonActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pickupPointsActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pickupPointDescriptionActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> raldaviaProductInfoActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> adminTellenixActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixCardInfoSmsVerificationActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixUserValidationActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixCreatingStateActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixProductInfoActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> searchCountryActivitySubcomponentFactoryProvider;

  // Serves the tellenix search package's SearchCityActivity, which has the same simple name as the
  // order_checkout one but its own factory and injector.
  public Provider<AndroidInjector.Factory<?>> tellenixSearchCityActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixSearchStreetActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixCreateCardActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixDrabelixWebViewActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> shopContactsActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> navigationClassifiersActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> allSuperPricesActivitySubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> categoryLanriLiaActivitySubcomponentFactoryProvider;

  // The CatalogProductsFragment factory is the only one whose injector builds a binding of its
  // own, a presenter provider.
  public Provider<AndroidInjector.Factory<?>> catalogProductsFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> catalogSelviVexFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> selviVexFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> checkoutPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestCheckoutPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> courierDeliveryFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestCourierDeliveryFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> checkoutDeliveryFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> checkoutGuestDeliveryFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pickupPointDeliveryFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestPickupPointDeliveryFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> productOffersFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> offersFilterFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> offersFilterOrderFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addDescriptionFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addPhotosFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addCostFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> checkoutConfirmFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestCheckoutConfirmFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pickupPointsMapFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> milaTraFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> onlinePaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestOnlinePaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cashOrTerminalPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestCashOrTerminalPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cashlessPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestCashlessPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> raldaviaPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> guestRaldaviaPaymentFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> adminTallaZaFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> adminTellenixPromoteFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixSmsValidationFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixUserBornFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixMsiFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> tellenixCardTransationFragmentSubcomponentFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> productDescriptionFragmentSubcomponentFactoryProvider;

  // The Application is not kept in a field; it reaches the graph only through the instance
  // provider that initialize builds from it.
  private DaggerApplicationComponent(OnlinerModule onlinerModuleParam, DebugModule debugModuleParam, FirebaseModule firebaseModuleParam, BackendModule backendModuleParam, ModelsModule modelsModuleParam, StorageModule storageModuleParam, BusModule busModuleParam, SchedulersModule schedulersModuleParam, PresenterModule presenterModuleParam, Application applicationParam) {
    // The modules are assigned before initialize runs, because the factories created there receive
    // these fields' current values as arguments; running initialize first would hand them null
    // modules.
    this.onlinerModule = onlinerModuleParam;
    this.debugModule = debugModuleParam;
    this.firebaseModule = firebaseModuleParam;
    this.backendModule = backendModuleParam;
    this.modelsModule = modelsModuleParam;
    this.storageModule = storageModuleParam;
    this.busModule = busModuleParam;
    this.schedulersModule = schedulersModuleParam;
    this.presenterModule = presenterModuleParam;
    // Creates the application-wide providers. No app object is built here: the DoubleCheck
    // wrappers are lazy, so each binding is built on its first get().
    initialize(applicationParam);
    // The providers created here capture only applicationComponent, and they read other provider
    // fields only later, when a screen is injected.
    initialize2();
  }

  // The constructor is private, so this is the one way in; each call starts a new, empty Builder.
  public static Builder builder() {
    return new Builder();
  }

  // Order of statements matters here. Each factory is given the value of the provider fields it
  // needs at the moment its line runs, so a field used before its own assignment would be passed
  // as null and fail on the first get().
  private void initialize(final Application applicationParam) {
    // Dagger's InstanceFactory returns the same given object on every get(), and it rejects a null
    // instance. There is no DoubleCheck wrapper, because there is only one instance anyway.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // This factory is made with its constructor from the bus module alone, so RxBus depends on
    // nothing else in the graph.
    this.rxBusProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.bus.BusModule_ProvideRxBusFactory(busModule));
    // The context binding comes right after the Application, because the cache, the base URL,
    // three interceptors, the cookie jar, the storages and several interactors below take this
    // provider.
    this.provideContextProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.OnlinerModule_ProvideContextFactory(onlinerModule, applicationProvider));
    // The cache gets built only when the OkHttpClient is first requested, and that goes through
    // the DoubleCheck two lines further on.
    this.provideHttpCacheProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideHttpCacheFactory.create(backendModule, provideContextProvider));
    // The domain factory turns the context into the base URL string, and the typed field lets
    // callers read it without a cast.
    this.baseUrlProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideDomainFactory.create(backendModule, provideContextProvider));
    // The adapters take the base URL, so this line must stay after the base URL binding.
    this.provideJsonAdaptersProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideJsonAdaptersFactory.create(backendModule, baseUrlProvider));
    // One converter for the graph. A lambda further down casts its value to com.google.gson.Gson,
    // which throws ClassCastException unless the backend module's converter is a Gson.
    this.provideJsonConverterProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideJsonConverterFactory.create(backendModule, provideJsonAdaptersProvider));
    // The logging interceptor is built from the JSON converter, so it must come after it.
    this.provideHttpLogInterceptorProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideHttpLogInterceptorFactory.create(backendModule, provideJsonConverterProvider));
    // Only the context goes into the authentication interceptor.
    this.provideHttpAuthenticationInterceptorProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideHttpAuthenticationInterceptorFactory.create(backendModule, provideContextProvider));
    // This ErrorTransformer needs nothing but the backend module. Three later bindings depend on
    // it: the update-app interceptor, the errors transformer and LanriLiaInteractor.
    this.provideErrorTransformerProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideErrorTransformer$app_googleReleaseFactory.create(backendModule));
    // The catalogue's models and interactors take the open HttpErrorTransformer, the auth twin's
    // users (ErrorsTransformer, LanriLiaInteractor) the ErrorTransformer above.
    this.httpErrorTransformerProvider = DoubleCheck.provider((Provider<by.dorrinix.authentication.core.backend.HttpErrorTransformer>) by.dorrinix.authentication.core.backend.HttpErrorTransformer::new);
    // Only the update-app interceptor takes the actions provider, so it has to be created before
    // that line.
    this.provideActionsProviderProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.scheduler.SchedulersModule_ProvideActionsProviderFactory(schedulersModule));
    // The account manager is built from the context. AccountModel wraps it on the next line, and
    // BackendClient also takes it directly.
    this.provideOnlinerAccountManagerProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.OnlinerModule_ProvideOnlinerAccountManagerFactory(onlinerModule, provideContextProvider));
    // AccountModel is created once and shared. It must exist before the update-app interceptor,
    // the synchronizers, the cart summary, the review model, the interactors and the screens that
    // read it.
    this.accountModelProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.model.account.AccountModel_Factory.create(provideOnlinerAccountManagerProvider));
    // This interceptor takes four providers, all assigned above: the context, the plain
    // ErrorTransformer, the actions provider and AccountModel.
    this.provideHttpUpdateAppInterceptorProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideHttpUpdateAppInterceptorFactory.create(backendModule, provideContextProvider, provideErrorTransformerProvider, provideActionsProviderProvider, accountModelProvider));
    // The host selection interceptor comes from the debug module, the one input that BackendModule
    // does not supply.
    this.provideHttpHostSelectionInterceptorProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.debug.DebugModule_ProvideHttpHostSelectionInterceptorFactory(debugModule));
    // User agent interceptor, built from the context.
    this.provideUserAgentInterceptorProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideUserAgentInterceptorFactory.create(backendModule, provideContextProvider));
    // Captcha interceptor, built from the context.
    this.provideCaptchaInterceptorProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideCaptchaInterceptorFactory.create(backendModule, provideContextProvider));
    // The six interceptors reach the interceptors factory as separate providers in this argument
    // order: log, authentication, update-app, host selection, user agent and captcha. Each must be
    // assigned before this line.
    this.provideHttpInterceptorsProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideHttpInterceptorsFactory.create(backendModule, provideHttpLogInterceptorProvider, provideHttpAuthenticationInterceptorProvider, provideHttpUpdateAppInterceptorProvider, provideHttpHostSelectionInterceptorProvider, provideUserAgentInterceptorProvider, provideCaptchaInterceptorProvider));
    // The cookie jar comes from the context and goes only into the client below.
    this.provideCookieJarProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideCookieJarFactory.create(backendModule, provideContextProvider));
    // The one OkHttpClient, built from the cache, the interceptors, the cookie jar and the
    // context. The second, cart, catalog, review, shop and notifications APIs all share it.
    this.okHttpClientProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideHttpRequesterFactory.create(backendModule, provideHttpCacheProvider, provideHttpInterceptorsProvider, provideCookieJarProvider, provideContextProvider));
    // Wraps the shared JSON converter, so every API parses with the same converter.
    this.provideJsonConverterFactoryProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideJsonConverterFactoryFactory.create(backendModule, provideJsonConverterProvider));
    // The async adapter needs nothing but the backend module; every API factory receives it.
    this.provideAsyncAdapterProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideAsyncAdapterFactory.create(backendModule));
    // The second API takes four inputs: base URL, client, converter factory and async adapter. The
    // cart, catalog, review, shop and notifications APIs take the same four.
    this.provideSecondApiProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideSecondApiFactory.create(backendModule, baseUrlProvider, okHttpClientProvider, provideJsonConverterFactoryProvider, provideAsyncAdapterProvider));
    // The second storage is built from the context by the models module.
    this.provideSecondStorageProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.ModelsModule_ProvideSecondStorageFactory(modelsModule, provideContextProvider));
    // One SchedulerProviderV2, made with its factory's constructor. It is assigned before any
    // synchronizer that takes it.
    this.schedulersProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.scheduler.SchedulersModule_ProvideSchedulerProviderV2Factory(schedulersModule));
    // Combines AccountModel, the second API, the second storage and the schedulers.
    // NotificationReceiver's injection and the user data synchronizer both use it.
    this.secondSynchronizerProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.ModelsModule_ProvideSecondSyncronizerFactory(modelsModule, accountModelProvider, provideSecondApiProvider, provideSecondStorageProvider, schedulersProvider));
    // The cart API is built from the same four inputs as the other API services.
    this.provideCartApiProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideCartApiFactory.create(backendModule, baseUrlProvider, okHttpClientProvider, provideJsonConverterFactoryProvider, provideAsyncAdapterProvider));
    // The catalog errors transformer needs only the backend module; the cart model and the review
    // model share it.
    this.provideCatalogErrorsTransformerProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideCatalogErrorsTransformerFactory.create(backendModule));
    // CartModel takes the city package's ExceptionTransformer, the readable twin of GeoErrorTransformer.
    this.geoErrorTransformerProvider = DoubleCheck.provider((Provider<by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer>) by.dorrinix.catalog.screen.order_checkout.city.ExceptionTransformer::new);
    // CartStorage is built from the context. The cart model, the cart synchronizer and the merge
    // use case all share it.
    this.cartStorageProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.storage.cart.CartStorage_Factory(provideContextProvider));
    // The cart model takes three different error transformers in this order: catalog, city
    // ExceptionTransformer, then HttpErrorTransformer. The providers are raw types, so swapping
    // two of them still compiles; the order has to be kept by hand.
    this.provideCartModelProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.ModelsModule_ProvideCartModelFactory(modelsModule, provideCartApiProvider, provideCatalogErrorsTransformerProvider, geoErrorTransformerProvider, httpErrorTransformerProvider, cartStorageProvider));
    // The cart summary is built from the cart model and AccountModel.
    this.cartSummaryInteractorProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.interactor.CartSummaryInteractor_Factory(provideCartModelProvider, accountModelProvider));
    // The cart synchronizer is built from the cart summary, the cart storage, AccountModel and the
    // schedulers. The cart summary must be assigned first.
    this.cartSynchronizerProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.storage.cart.CartSynchronizer_Factory(cartSummaryInteractorProvider, cartStorageProvider, accountModelProvider, schedulersProvider));
    // The catalog API is shared by BackendClient and the catalog model, which is built further
    // down.
    this.provideCatalogApiProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideCatalogApiFactory.create(backendModule, baseUrlProvider, okHttpClientProvider, provideJsonConverterFactoryProvider, provideAsyncAdapterProvider));
    // The review API is shared by BackendClient and the review model.
    this.provideReviewApiProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideReviewApiFactory.create(backendModule, baseUrlProvider, okHttpClientProvider, provideJsonConverterFactoryProvider, provideAsyncAdapterProvider));
    // The shop API, built from the same four inputs as the other services.
    this.provideShopApiProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideShopApiFactory.create(backendModule, baseUrlProvider, okHttpClientProvider, provideJsonConverterFactoryProvider, provideAsyncAdapterProvider));
    // The notifications API, which only BackendClient takes.
    this.provideNotificationsApiProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideNotificationsApiFactory.create(backendModule, baseUrlProvider, okHttpClientProvider, provideJsonConverterFactoryProvider, provideAsyncAdapterProvider));
    // The errors transformer wraps the plain ErrorTransformer, not the HttpErrorTransformer.
    this.provideErrorsTransformerProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideErrorsTransformerFactory.create(backendModule, provideErrorTransformerProvider));
    // BackendClient takes eight providers, and all four of its APIs must already be set: the
    // catalog, review, shop and notifications APIs, both the HTTP and plain-based error
    // transformers, the schedulers, and the account manager itself rather than AccountModel.
    this.backendClient = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendClient_Factory.create(provideCatalogApiProvider, provideReviewApiProvider, provideShopApiProvider, provideNotificationsApiProvider, httpErrorTransformerProvider, provideErrorsTransformerProvider, schedulersProvider, provideOnlinerAccountManagerProvider));
    // The bookmarks synchronizer needs BackendClient, so it must follow it; the context,
    // schedulers and AccountModel complete its inputs.
    this.bookmarksSynchronizerProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer_Factory(backendClient, provideContextProvider, schedulersProvider, accountModelProvider));
    // The user data synchronizer combines the second, cart and bookmarks synchronizers with the
    // schedulers, so it comes after all three.
    this.userDataSynchronizerProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.storage.UserDataSynchronizer_Factory(secondSynchronizerProvider, cartSynchronizerProvider, schedulersProvider, bookmarksSynchronizerProvider));
    // The factory is a shared holder instance with no inputs. DoubleCheck still keeps the first
    // storage it makes, so all callers share one UserNameStorage.
    this.userNameStorageProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.storage.user.UserNameStorage_Factory.InstanceHolder.INSTANCE);
    // A mapping with no inputs, kept once.
    this.pickupPointsMappingProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.mapping.PickupPointsMapping_Factory.InstanceHolder.INSTANCE);
    // A mapping with no inputs, kept once; it goes into the cart position mapping.
    this.shopSuccessRatingMappingProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.mapping.ShopSuccessRatingMapping_Factory.InstanceHolder.INSTANCE);
    // Built from the context and the two mappings just above, so it must stay after them.
    this.cartPositionMappingProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.mapping.CartPositionMapping_Factory(provideContextProvider, pickupPointsMappingProvider, shopSuccessRatingMappingProvider));
    // The detached cart interactor is built from the cart model and the cart position mapping.
    this.detachedCartInteractorProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.interactor.DetachedCartInteractor_Factory(provideCartModelProvider, cartPositionMappingProvider));
    // The delivery town mapping has no inputs and is kept once; the FirebaseDBModel takes it.
    this.deliveryTownMappingProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.mapping.DeliveryTownMapping_Factory.InstanceHolder.INSTANCE);
    // A by.dorrinix DeliveryStorage built from the context and the JSON converter. It is a
    // different class from the app.delivery.DeliveryStorage made on the next line.
    this.deliveryStorageProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.storage.delivery.DeliveryStorage_Factory(provideContextProvider, provideJsonConverterProvider));
    // The app.delivery.DeliveryStorage lambda is not cached, so each of its get() calls makes a
    // new storage from the context and the converter cast to Gson. The NetworkModel factory is
    // also unwrapped, but FirebaseDBModel itself is built once.
    this.firebaseDBModelProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel_Factory.create(deliveryTownMappingProvider, (Provider<app.delivery.DeliveryStorage>) () -> new app.delivery.DeliveryStorage((android.content.Context) provideContextProvider.get(), (com.google.gson.Gson) provideJsonConverterProvider.get()), by.dorrinix.catalog.core.backend.model.network.NetworkModel_Factory.create(provideContextProvider)));
    // The delivery town interactor is built from the cart model and AccountModel.
    this.putDeliveryTownInteractorProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.interactor.PutDeliveryTownInteractor_Factory(provideCartModelProvider, accountModelProvider));
    // The merge use case is built from six bindings: the detached cart, FirebaseDBModel, cart
    // storage, schedulers, cart synchronizer and delivery town interactor. Each must be assigned
    // first.
    this.mergeCartUseCaseProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.usecase.MergeCartUseCase_Factory(detachedCartInteractorProvider, firebaseDBModelProvider, cartStorageProvider, schedulersProvider, cartSynchronizerProvider, putDeliveryTownInteractorProvider));
    // The comparison storage comes from the context through the onliner module; the
    // CatalogProductsFragment injector reads it.
    this.comparisonStorageProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.OnlinerModule_ProvideComparisonStorageFactory(onlinerModule, provideContextProvider));
    // The errors-handler transformer is built from the shared JSON converter; only the catalog
    // model takes it.
    this.provideErrorsHandlerTransformerProvider = DoubleCheck.provider((Provider) by.dorrinix.catalog.core.backend.BackendModule_ProvideErrorsHandlerTransformerFactory.create(backendModule, provideJsonConverterProvider));
    // The catalog model takes the catalog API and the errors-handler transformer, not either of
    // the transformers the cart model gets.
    this.provideCatalogModelProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.ModelsModule_ProvideCatalogModelFactory(modelsModule, provideCatalogApiProvider, provideErrorsHandlerTransformerProvider));
    // The facets interactor takes the context, the catalog model and the shared
    // HttpErrorTransformer.
    this.facetsInteractorProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.interactor.FacetsInteractor_Factory(provideContextProvider, provideCatalogModelProvider, httpErrorTransformerProvider));
    // The review model takes the review API, AccountModel and the catalog errors transformer that
    // the cart model also uses.
    this.provideReviewModelProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.ModelsModule_ProvideReviewModelFactory(modelsModule, provideReviewApiProvider, accountModelProvider, provideCatalogErrorsTransformerProvider));
    // Not wrapped in DoubleCheck, so each get() builds a new BookmarkInteractor, and its storage
    // lambda builds a new BookmarksStorage from the context each time. Each catalog products
    // presenter therefore gets its own interactor.
    this.bookmarkInteractorProvider = new by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor_Factory(accountModelProvider, provideCatalogModelProvider, (Provider) () -> new by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage((android.content.Context) provideContextProvider.get()));
    // The filter screen (Koin) and the product list (this graph) share the one storage Koin holds.
    this.filtersCatalogStorageProvider = DoubleCheck.provider((Provider) () -> org.koin.java.KoinJavaComponent.get(by.dorrinix.catalog.core.backend.model.FiltersCatalogStorage.class));
    // LanriLiaInteractor takes the plain ErrorTransformer, unlike FacetsInteractor, which takes
    // the HttpErrorTransformer.
    this.lanriLiaInteractorProvider = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.interactor.LanriLiaInteractor_Factory(provideContextProvider, provideCatalogModelProvider, provideErrorTransformerProvider));
    // The last binding here. It needs the catalog model, the facets interactor, the Koin-held
    // filters storage and LanriLiaInteractor, so the Koin lookup waits until this model or the
    // catalog products presenter is first requested.
    this.filterCatalogModel = DoubleCheck.provider((Provider) new by.dorrinix.catalog.core.di.app.ModelsModule_ProvideFilterProductModelFactory(modelsModule, provideCatalogModelProvider, facetsInteractorProvider, filtersCatalogStorageProvider, lanriLiaInteractorProvider));
  }

  // Each provider created here returns a new factory object on every get(). The factories read
  // this component's provider fields only when they inject.
  private void initialize2() {
    // ProductsActivity's factory, created anew on each get(); its injector sets nothing.
    this.productsActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ProductsActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ShopActivity's factory, which leads to the injector that sets BackendClient.
    this.shopActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ShopActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ProductActivity's factory; its injector leaves the activity unchanged.
    this.productActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ProductActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ConfigurationsActivity's factory, a new object per lookup.
    this.configurationsActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ConfigurationsActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ConfigurationsSwitchActivity's factory, separate from ConfigurationsActivity's.
    this.configurationsSwitchActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ConfigurationsSwitchActivitySubcomponentFactory(applicationComponent);
      }
    };
    // FilterActivity's factory; the filter screen's storage itself comes from Koin.
    this.filterActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new FilterActivitySubcomponentFactory(applicationComponent);
      }
    };
    // CheckoutActivity's factory; the guest checkout has its own provider next.
    this.checkoutActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CheckoutActivitySubcomponentFactory(applicationComponent);
      }
    };
    // CheckoutGuestActivity's factory, independent of the signed-in checkout's.
    this.checkoutGuestActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CheckoutGuestActivitySubcomponentFactory(applicationComponent);
      }
    };
    // DrabelixSecureActivity's factory; its injector sets no members.
    this.drabelixSecureActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new DrabelixSecureActivitySubcomponentFactory(applicationComponent);
      }
    };
    // PririVexActivity's factory, built per lookup with no cached state.
    this.pririVexActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new PririVexActivitySubcomponentFactory(applicationComponent);
      }
    };
    // CartPositionsActivity's factory; cart data reaches it some other way than injection.
    this.cartPositionsActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CartPositionsActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The factory for the order_checkout SearchCityActivity, not the tellenix one.
    this.searchCityActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new SearchCityActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The factory for the order_checkout SearchStreetActivity; the tellenix street search has its
    // own.
    this.searchStreetActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new SearchStreetActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ChangeAddressActivity's factory.
    this.changeAddressActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ChangeAddressActivitySubcomponentFactory(applicationComponent);
      }
    };
    // MainOffersFilterActivity's factory.
    this.mainOffersFilterActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new MainOffersFilterActivitySubcomponentFactory(applicationComponent);
      }
    };
    // OfferActivity's factory.
    this.offerActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new OfferActivitySubcomponentFactory(applicationComponent);
      }
    };
    // OrdersActivity's factory.
    this.ordersActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new OrdersActivitySubcomponentFactory(applicationComponent);
      }
    };
    // SearchActivity's factory, distinct from SearchProductActivity's.
    this.searchActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new SearchActivitySubcomponentFactory(applicationComponent);
      }
    };
    // SearchProductActivity's factory.
    this.searchProductActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new SearchProductActivitySubcomponentFactory(applicationComponent);
      }
    };
    // CartOrderCancelActivity's factory.
    this.cartOrderCancelActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CartOrderCancelActivitySubcomponentFactory(applicationComponent);
      }
    };
    // AddDeliveryActivity's factory, separate from AddDeliveryOrderActivity's below.
    this.addDeliveryActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AddDeliveryActivitySubcomponentFactory(applicationComponent);
      }
    };
    // MySelviVexActivity's factory.
    this.mySelviVexActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new MySelviVexActivitySubcomponentFactory(applicationComponent);
      }
    };
    // WelviLioActivity's factory.
    this.welviLioActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new WelviLioActivitySubcomponentFactory(applicationComponent);
      }
    };
    // AddDeliveryOrderActivity's factory.
    this.addDeliveryOrderActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AddDeliveryOrderActivitySubcomponentFactory(applicationComponent);
      }
    };
    // AddComplaintActivity's factory.
    this.addComplaintActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AddComplaintActivitySubcomponentFactory(applicationComponent);
      }
    };
    // GarroNiaActivity's factory.
    this.garroNiaActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GarroNiaActivitySubcomponentFactory(applicationComponent);
      }
    };
    // EvlaDorActivity's factory, apart from AddEvlaDorActivity's.
    this.evlaDorActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new EvlaDorActivitySubcomponentFactory(applicationComponent);
      }
    };
    // AddEvlaDorActivity's factory; its pages have their own fragment factories further down.
    this.addEvlaDorActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AddEvlaDorActivitySubcomponentFactory(applicationComponent);
      }
    };
    // OrderInfoActivity's factory.
    this.orderInfoActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new OrderInfoActivitySubcomponentFactory(applicationComponent);
      }
    };
    // CheckoutDiffActivity's factory; the guest variant follows.
    this.checkoutDiffActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CheckoutDiffActivitySubcomponentFactory(applicationComponent);
      }
    };
    // GuestCheckoutDiffActivity's factory.
    this.guestCheckoutDiffActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestCheckoutDiffActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ChangePaymentActivity's factory.
    this.changePaymentActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ChangePaymentActivitySubcomponentFactory(applicationComponent);
      }
    };
    // QrOnboardingActivity's factory.
    this.qrOnboardingActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new QrOnboardingActivitySubcomponentFactory(applicationComponent);
      }
    };
    // AlleFenActivity's factory.
    this.alleFenActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AlleFenActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ProductsComparisonActivity's factory; unlike the products list fragment, it is not given the
    // comparison storage by injection.
    this.productsComparisonActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ProductsComparisonActivitySubcomponentFactory(applicationComponent);
      }
    };
    // PickupPointsActivity's factory; its map and list fragments are registered separately.
    this.pickupPointsActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new PickupPointsActivitySubcomponentFactory(applicationComponent);
      }
    };
    // PickupPointDescriptionActivity's factory.
    this.pickupPointDescriptionActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new PickupPointDescriptionActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ChartActivity's factory.
    this.chartActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ChartActivitySubcomponentFactory(applicationComponent);
      }
    };
    // RaldaviaProductInfoActivity's factory.
    this.raldaviaProductInfoActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new RaldaviaProductInfoActivitySubcomponentFactory(applicationComponent);
      }
    };
    // AdminTellenixActivity's factory; its info and promote fragments have their own.
    this.adminTellenixActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AdminTellenixActivitySubcomponentFactory(applicationComponent);
      }
    };
    // TellenixCardInfoSmsVerificationActivity's factory.
    this.tellenixCardInfoSmsVerificationActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixCardInfoSmsVerificationActivitySubcomponentFactory(applicationComponent);
      }
    };
    // TellenixUserValidationActivity's factory.
    this.tellenixUserValidationActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixUserValidationActivitySubcomponentFactory(applicationComponent);
      }
    };
    // TellenixCreatingStateActivity's factory.
    this.tellenixCreatingStateActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixCreatingStateActivitySubcomponentFactory(applicationComponent);
      }
    };
    // TellenixProductInfoActivity's factory.
    this.tellenixProductInfoActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixProductInfoActivitySubcomponentFactory(applicationComponent);
      }
    };
    // SearchCountryActivity's factory.
    this.searchCountryActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new SearchCountryActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The factory for the tellenix SearchCityActivity, named with a Tellenix prefix to keep it
    // apart from the order_checkout one.
    this.tellenixSearchCityActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixSearchCityActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The factory for the tellenix SearchStreetActivity.
    this.tellenixSearchStreetActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixSearchStreetActivitySubcomponentFactory(applicationComponent);
      }
    };
    // TellenixCreateCardActivity's factory.
    this.tellenixCreateCardActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixCreateCardActivitySubcomponentFactory(applicationComponent);
      }
    };
    // TellenixDrabelixWebViewActivity's factory.
    this.tellenixDrabelixWebViewActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixDrabelixWebViewActivitySubcomponentFactory(applicationComponent);
      }
    };
    // ShopContactsActivity's factory; unlike ShopActivity's, its injector sets nothing.
    this.shopContactsActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ShopContactsActivitySubcomponentFactory(applicationComponent);
      }
    };
    // NavigationClassifiersActivity's factory.
    this.navigationClassifiersActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new NavigationClassifiersActivitySubcomponentFactory(applicationComponent);
      }
    };
    // AllSuperPricesActivity's factory.
    this.allSuperPricesActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AllSuperPricesActivitySubcomponentFactory(applicationComponent);
      }
    };
    // CategoryLanriLiaActivity's factory, the last of the activities.
    this.categoryLanriLiaActivitySubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CategoryLanriLiaActivitySubcomponentFactory(applicationComponent);
      }
    };
    // The first fragment factory, and the one whose injector sets three members, including a lazy
    // presenter.
    this.catalogProductsFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CatalogProductsFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CatalogSelviVexFragment's factory, distinct from the product page's SelviVexFragment.
    this.catalogSelviVexFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CatalogSelviVexFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // SelviVexFragment's factory.
    this.selviVexFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new SelviVexFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CheckoutPaymentFragment's factory.
    this.checkoutPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CheckoutPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestCheckoutPaymentFragment's factory.
    this.guestCheckoutPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestCheckoutPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CourierDeliveryFragment's factory.
    this.courierDeliveryFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CourierDeliveryFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestCourierDeliveryFragment's factory.
    this.guestCourierDeliveryFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestCourierDeliveryFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CheckoutDeliveryFragment's factory.
    this.checkoutDeliveryFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CheckoutDeliveryFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CheckoutGuestDeliveryFragment's factory.
    this.checkoutGuestDeliveryFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CheckoutGuestDeliveryFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // PickupPointDeliveryFragment's factory.
    this.pickupPointDeliveryFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new PickupPointDeliveryFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestPickupPointDeliveryFragment's factory.
    this.guestPickupPointDeliveryFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestPickupPointDeliveryFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // ProductOffersFragment's factory.
    this.productOffersFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ProductOffersFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // OffersFilterFragment's factory.
    this.offersFilterFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new OffersFilterFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // OffersFilterOrderFragment's factory.
    this.offersFilterOrderFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new OffersFilterOrderFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // AddDescriptionFragment's factory.
    this.addDescriptionFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AddDescriptionFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // AddPhotosFragment's factory.
    this.addPhotosFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AddPhotosFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // AddCostFragment's factory.
    this.addCostFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AddCostFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CheckoutConfirmFragment's factory.
    this.checkoutConfirmFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CheckoutConfirmFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestCheckoutConfirmFragment's factory.
    this.guestCheckoutConfirmFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestCheckoutConfirmFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // PickupPointsMapFragment's factory.
    this.pickupPointsMapFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new PickupPointsMapFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // MilaTraFragment's factory.
    this.milaTraFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new MilaTraFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // OnlinePaymentFragment's factory.
    this.onlinePaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new OnlinePaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestOnlinePaymentFragment's factory.
    this.guestOnlinePaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestOnlinePaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CashOrTerminalPaymentFragment's factory.
    this.cashOrTerminalPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CashOrTerminalPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestCashOrTerminalPaymentFragment's factory.
    this.guestCashOrTerminalPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestCashOrTerminalPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // CashlessPaymentFragment's factory.
    this.cashlessPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new CashlessPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestCashlessPaymentFragment's factory.
    this.guestCashlessPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestCashlessPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // RaldaviaPaymentFragment's factory.
    this.raldaviaPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new RaldaviaPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // GuestRaldaviaPaymentFragment's factory.
    this.guestRaldaviaPaymentFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new GuestRaldaviaPaymentFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // AdminTallaZaFragment's factory.
    this.adminTallaZaFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AdminTallaZaFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // AdminTellenixPromoteFragment's factory.
    this.adminTellenixPromoteFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new AdminTellenixPromoteFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // TellenixSmsValidationFragment's factory.
    this.tellenixSmsValidationFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixSmsValidationFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // TellenixUserBornFragment's factory.
    this.tellenixUserBornFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixUserBornFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // TellenixMsiFragment's factory.
    this.tellenixMsiFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixMsiFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // TellenixCardTransationFragment's factory.
    this.tellenixCardTransationFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new TellenixCardTransationFragmentSubcomponentFactory(applicationComponent);
      }
    };
    // ProductDescriptionFragment's factory, the last one registered.
    this.productDescriptionFragmentSubcomponentFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override
      public AndroidInjector.Factory<?> get() {
        return new ProductDescriptionFragmentSubcomponentFactory(applicationComponent);
      }
    };
  }

  /**
   * Sets NotificationReceiver's @Inject member from the shared SecondSynchronizer.
   */
  public void inject(NotificationReceiver receiver) {
    // The helper's return value is dropped; the receiver is changed in place.
    injectNotificationReceiver(receiver);
  }

  private NotificationReceiver injectNotificationReceiver(NotificationReceiver instance) {
    // The first call builds the second synchronizer and its chain (account, API, client, storage,
    // schedulers); later receivers get that same instance.
    instance.secondSynchronizer = secondSynchronizerProvider.get();
    return instance;
  }

  // Collects the modules and the Application before a component exists. Calling build() twice
  // makes two independent graphs, each with its own shared instances.
  public static final class Builder {
    /**
     * Each module field stays null until its setter is called; build() puts a default instance in
     * place of any null.
     */
    private OnlinerModule onlinerModule;

    private DebugModule debugModule;

    private FirebaseModule firebaseModule;

    private BackendModule backendModule;

    private ModelsModule modelsModule;

    private StorageModule storageModule;

    private BusModule busModule;

    private SchedulersModule schedulersModule;

    private PresenterModule presenterModule;

    /**
     * The one input with no default; build() fails while it is still null.
     */
    private Application application;

    /**
     * Reached only through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    public Builder onlinerModule(OnlinerModule onlinerModule) {
      // Dagger's checkNotNull throws NullPointerException at once, so a null can't slip through to
      // build() and be taken as a request for the default module. A second call replaces the first
      // module.
      this.onlinerModule = Preconditions.checkNotNull(onlinerModule);
      return this;
    }

    public Builder debugModule(DebugModule debugModule) {
      // A DebugModule given here decides which host selection interceptor the HTTP client gets.
      this.debugModule = Preconditions.checkNotNull(debugModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder backendModule(BackendModule backendModule) {
      // A BackendModule given here replaces the source of the HTTP stack, the JSON converter, the
      // API services and most error transformers all at once.
      this.backendModule = Preconditions.checkNotNull(backendModule);
      return this;
    }

    public Builder modelsModule(ModelsModule modelsModule) {
      // A ModelsModule given here changes where the second storage and synchronizer and the cart,
      // catalog, review and filter models come from.
      this.modelsModule = Preconditions.checkNotNull(modelsModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder busModule(BusModule busModule) {
      // Decides which RxBus the graph shares.
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder schedulersModule(SchedulersModule schedulersModule) {
      // Decides both the actions provider and the SchedulerProviderV2 shared across the graph.
      this.schedulersModule = Preconditions.checkNotNull(schedulersModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder application(Application application) {
      // Required. Its value becomes the graph's Context through the context binding.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Fills in defaults before the required check, so only a missing Application can make build()
     * fail.
     */
    public DaggerApplicationComponent build() {
      if (onlinerModule == null) {
        // A module is replaced by its no-argument constructor only when the setter was never
        // called.
        this.onlinerModule = new OnlinerModule();
      }
      if (debugModule == null) {
        this.debugModule = new DebugModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (backendModule == null) {
        this.backendModule = new BackendModule();
      }
      if (modelsModule == null) {
        this.modelsModule = new ModelsModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // Throws IllegalStateException naming Application when it was never set.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // The arguments follow the constructor's module order, which matches the field order.
      return new DaggerApplicationComponent(onlinerModule, debugModule, firebaseModule, backendModule, modelsModule, storageModule, busModule, schedulersModule, presenterModule, application);
    }
  }

  // The factory keeps only the component, so one factory object can serve any number of
  // ProductsActivity instances.
  private static final class ProductsActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.products.ProductsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.products.ProductsActivity> create(by.dorrinix.catalog.screen.products.ProductsActivity arg0) {
      // A null activity fails here with NullPointerException, before any injector is made.
      Preconditions.checkNotNull(arg0);
      // A new injector for each call, so nothing carries over between two ProductsActivity
      // instances.
      return new ProductsActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ProductsActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.products.ProductsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    /**
     * The activity passed in is not kept; inject receives it again.
     */
    private ProductsActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.products.ProductsActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing, so injecting a ProductsActivity leaves every field as it was.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.products.ProductsActivity arg0) {
    }
  }

  // Makes the injector for ShopActivity, one of the two screens here whose injector sets a member.
  private static final class ShopActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.shop.ShopActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ShopActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.shop.ShopActivity> create(by.dorrinix.catalog.screen.shop.ShopActivity arg0) {
      // A null ShopActivity fails with NullPointerException here.
      Preconditions.checkNotNull(arg0);
      return new ShopActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ShopActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.shop.ShopActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ShopActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.shop.ShopActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public void inject(by.dorrinix.catalog.screen.shop.ShopActivity arg0) {
      // The helper's return value is dropped; the activity is changed in place.
      injectShopActivity(arg0);
    }

    private by.dorrinix.catalog.screen.shop.ShopActivity injectShopActivity(by.dorrinix.catalog.screen.shop.ShopActivity instance) {
      // Every ShopActivity gets the same BackendClient, because its provider is a DoubleCheck. The
      // first activity injected may be what builds the client together with its APIs, OkHttpClient
      // and transformers.
      instance.backendClient = applicationComponent.backendClient.get();
      return instance;
    }
  }

  // Makes the injector for ProductActivity; create rejects a null activity.
  private static final class ProductActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.product.ProductActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.product.ProductActivity> create(by.dorrinix.catalog.screen.product.ProductActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProductActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ProductActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.product.ProductActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.product.ProductActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing; the activity keeps its own values.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.product.ProductActivity arg0) {
    }
  }

  // Makes the injector for ConfigurationsActivity, one per create call.
  private static final class ConfigurationsActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.configurations.ConfigurationsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ConfigurationsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.configurations.ConfigurationsActivity> create(by.dorrinix.catalog.screen.configurations.ConfigurationsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConfigurationsActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ConfigurationsActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.configurations.ConfigurationsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ConfigurationsActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.configurations.ConfigurationsActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.configurations.ConfigurationsActivity arg0) {
    }
  }

  // Makes the injector for ConfigurationsSwitchActivity; it is kept apart from
  // ConfigurationsActivity's injector.
  private static final class ConfigurationsSwitchActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ConfigurationsSwitchActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity> create(by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConfigurationsSwitchActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ConfigurationsSwitchActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ConfigurationsSwitchActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity arg0) {
    }
  }

  // Makes the injector for FilterActivity of the filter_products.main package.
  private static final class FilterActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.filter_products.main.FilterActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private FilterActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.filter_products.main.FilterActivity> create(by.dorrinix.catalog.screen.filter_products.main.FilterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FilterActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class FilterActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.filter_products.main.FilterActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private FilterActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.filter_products.main.FilterActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing; the filters storage it shares with the product list is not handed out here.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.filter_products.main.FilterActivity arg0) {
    }
  }

  // Makes the injector for the signed-in CheckoutActivity; a null activity is rejected in create.
  private static final class CheckoutActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.CheckoutActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.CheckoutActivity> create(by.dorrinix.catalog.screen.checkout.CheckoutActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckoutActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CheckoutActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.CheckoutActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.CheckoutActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.CheckoutActivity arg0) {
    }
  }

  // Makes the injector for CheckoutGuestActivity, separate from the signed-in checkout's, so a
  // change to one doesn't reach the other.
  private static final class CheckoutGuestActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutGuestActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity> create(by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckoutGuestActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CheckoutGuestActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutGuestActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity arg0) {
    }
  }

  // Makes the injector for DrabelixSecureActivity of the card_3ds_secure package.
  private static final class DrabelixSecureActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private DrabelixSecureActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity> create(by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new DrabelixSecureActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class DrabelixSecureActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private DrabelixSecureActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity arg0) {
    }
  }

  // Makes the injector for PririVexActivity of the checkout.checkout_cvv package.
  private static final class PririVexActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private PririVexActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity> create(by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PririVexActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class PririVexActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private PririVexActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity arg0) {
    }
  }

  // Makes the injector for CartPositionsActivity of the cart package.
  private static final class CartPositionsActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.cart.CartPositionsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CartPositionsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.cart.CartPositionsActivity> create(by.dorrinix.catalog.screen.cart.CartPositionsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CartPositionsActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CartPositionsActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.cart.CartPositionsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CartPositionsActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.cart.CartPositionsActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing; the cart bindings in initialize don't reach this screen by injection.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.cart.CartPositionsActivity arg0) {
    }
  }

  // Makes the injector for the order_checkout.city SearchCityActivity. The tellenix package's
  // class of the same name uses TellenixSearchCityActivitySubcomponentFactory instead.
  private static final class SearchCityActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchCityActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity> create(by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchCityActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class SearchCityActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchCityActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity arg0) {
    }
  }

  // Makes the injector for the order_checkout.street SearchStreetActivity, not the tellenix one.
  private static final class SearchStreetActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchStreetActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity> create(by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchStreetActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class SearchStreetActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchStreetActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity arg0) {
    }
  }

  // Makes the injector for ChangeAddressActivity of the order_checkout.address package.
  private static final class ChangeAddressActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ChangeAddressActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity> create(by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChangeAddressActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ChangeAddressActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ChangeAddressActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity arg0) {
    }
  }

  // Makes the injector for MainOffersFilterActivity of the filter_offers.main package.
  private static final class MainOffersFilterActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private MainOffersFilterActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity> create(by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainOffersFilterActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class MainOffersFilterActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private MainOffersFilterActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity arg0) {
    }
  }

  // Makes the injector for OfferActivity; each create gives a new one.
  private static final class OfferActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.offer.OfferActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private OfferActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.offer.OfferActivity> create(by.dorrinix.catalog.screen.offer.OfferActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OfferActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class OfferActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.offer.OfferActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private OfferActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.offer.OfferActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.offer.OfferActivity arg0) {
    }
  }

  // Makes the injector for OrdersActivity.
  private static final class OrdersActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.orders.OrdersActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private OrdersActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.orders.OrdersActivity> create(by.dorrinix.catalog.screen.orders.OrdersActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrdersActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class OrdersActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.orders.OrdersActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private OrdersActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.orders.OrdersActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.orders.OrdersActivity arg0) {
    }
  }

  // Makes the injector for SearchActivity, separate from SearchProductActivity's.
  private static final class SearchActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.search.SearchActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.search.SearchActivity> create(by.dorrinix.catalog.screen.search.SearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class SearchActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.search.SearchActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.search.SearchActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.search.SearchActivity arg0) {
    }
  }

  // Makes the injector for SearchProductActivity of the search_product package.
  private static final class SearchProductActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.search_product.SearchProductActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchProductActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.search_product.SearchProductActivity> create(by.dorrinix.catalog.screen.search_product.SearchProductActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchProductActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class SearchProductActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.search_product.SearchProductActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchProductActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.search_product.SearchProductActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.search_product.SearchProductActivity arg0) {
    }
  }

  // Makes the injector for CartOrderCancelActivity of the cart_order_details.cancel package.
  private static final class CartOrderCancelActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CartOrderCancelActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity> create(by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CartOrderCancelActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CartOrderCancelActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CartOrderCancelActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity arg0) {
    }
  }

  // Makes the injector for AddDeliveryActivity; AddDeliveryOrderActivity has its own.
  private static final class AddDeliveryActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddDeliveryActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity> create(by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddDeliveryActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AddDeliveryActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddDeliveryActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity arg0) {
    }
  }

  // Makes the injector for MySelviVexActivity of the selvivex_my package.
  private static final class MySelviVexActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private MySelviVexActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity> create(by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MySelviVexActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class MySelviVexActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private MySelviVexActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity arg0) {
    }
  }

  // Makes the injector for WelviLioActivity of the add_app_review package.
  private static final class WelviLioActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_app_review.WelviLioActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private WelviLioActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_app_review.WelviLioActivity> create(by.dorrinix.catalog.screen.add_app_review.WelviLioActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new WelviLioActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class WelviLioActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_app_review.WelviLioActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private WelviLioActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_app_review.WelviLioActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_app_review.WelviLioActivity arg0) {
    }
  }

  // Makes the injector for AddDeliveryOrderActivity of the add_delivery_order package.
  private static final class AddDeliveryOrderActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddDeliveryOrderActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity> create(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddDeliveryOrderActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AddDeliveryOrderActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddDeliveryOrderActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity arg0) {
    }
  }

  // Makes the injector for AddComplaintActivity.
  private static final class AddComplaintActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddComplaintActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity> create(by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddComplaintActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AddComplaintActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddComplaintActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity arg0) {
    }
  }

  // Makes the injector for GarroNiaActivity of the filter_second_offers.main package.
  private static final class GarroNiaActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private GarroNiaActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity> create(by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GarroNiaActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GarroNiaActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private GarroNiaActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity arg0) {
    }
  }

  // Makes the injector for EvlaDorActivity of the evlador package.
  private static final class EvlaDorActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.evlador.EvlaDorActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private EvlaDorActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.evlador.EvlaDorActivity> create(by.dorrinix.catalog.screen.evlador.EvlaDorActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new EvlaDorActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class EvlaDorActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.evlador.EvlaDorActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private EvlaDorActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.evlador.EvlaDorActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.evlador.EvlaDorActivity arg0) {
    }
  }

  // Makes the injector for AddEvlaDorActivity. Its description, photos and cost pages are
  // fragments with factories of their own.
  private static final class AddEvlaDorActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddEvlaDorActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity> create(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddEvlaDorActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AddEvlaDorActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AddEvlaDorActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity arg0) {
    }
  }

  // Makes the injector for OrderInfoActivity.
  private static final class OrderInfoActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.order_info.OrderInfoActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private OrderInfoActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.order_info.OrderInfoActivity> create(by.dorrinix.catalog.screen.order_info.OrderInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new OrderInfoActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class OrderInfoActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.order_info.OrderInfoActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private OrderInfoActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.order_info.OrderInfoActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.order_info.OrderInfoActivity arg0) {
    }
  }

  // Makes the injector for the signed-in CheckoutDiffActivity of the checkout.checkout_diff
  // package.
  private static final class CheckoutDiffActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutDiffActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity> create(by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckoutDiffActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CheckoutDiffActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutDiffActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity arg0) {
    }
  }

  // Makes the injector for GuestCheckoutDiffActivity, the checkout_guest counterpart of the one
  // above.
  private static final class GuestCheckoutDiffActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCheckoutDiffActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity> create(by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestCheckoutDiffActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestCheckoutDiffActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCheckoutDiffActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity arg0) {
    }
  }

  // Makes the injector for ChangePaymentActivity of the checkout.change_payment package.
  private static final class ChangePaymentActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ChangePaymentActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity> create(by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChangePaymentActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ChangePaymentActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ChangePaymentActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity arg0) {
    }
  }

  // Makes the injector for QrOnboardingActivity.
  private static final class QrOnboardingActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private QrOnboardingActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity> create(by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new QrOnboardingActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class QrOnboardingActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private QrOnboardingActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity arg0) {
    }
  }

  // Makes the injector for AlleFenActivity of the bookmarks package.
  private static final class AlleFenActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.bookmarks.AlleFenActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AlleFenActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.bookmarks.AlleFenActivity> create(by.dorrinix.catalog.screen.bookmarks.AlleFenActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AlleFenActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AlleFenActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.bookmarks.AlleFenActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AlleFenActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.bookmarks.AlleFenActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing; the bookmark interactor and synchronizer are not injected here.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.bookmarks.AlleFenActivity arg0) {
    }
  }

  // Makes the injector for ProductsComparisonActivity of the comparison package.
  private static final class ProductsComparisonActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductsComparisonActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity> create(by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProductsComparisonActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ProductsComparisonActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductsComparisonActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing; the comparison storage goes only to CatalogProductsFragment.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity arg0) {
    }
  }

  // Makes the injector for PickupPointsActivity.
  private static final class PickupPointsActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity> create(by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PickupPointsActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class PickupPointsActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointsActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity arg0) {
    }
  }

  // Makes the injector for PickupPointDescriptionActivity of the pickup_point_desc package.
  private static final class PickupPointDescriptionActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointDescriptionActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity> create(by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new PickupPointDescriptionActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class PickupPointDescriptionActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointDescriptionActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity arg0) {
    }
  }

  // Makes the injector for ChartActivity.
  private static final class ChartActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.chart.ChartActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ChartActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.chart.ChartActivity> create(by.dorrinix.catalog.screen.chart.ChartActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChartActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ChartActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.chart.ChartActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ChartActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.chart.ChartActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.chart.ChartActivity arg0) {
    }
  }

  // Makes the injector for RaldaviaProductInfoActivity.
  private static final class RaldaviaProductInfoActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private RaldaviaProductInfoActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity> create(by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new RaldaviaProductInfoActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class RaldaviaProductInfoActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private RaldaviaProductInfoActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity arg0) {
    }
  }

  // Makes the injector for AdminTellenixActivity of the tellenix.admin package.
  private static final class AdminTellenixActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AdminTellenixActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity> create(by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdminTellenixActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AdminTellenixActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AdminTellenixActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity arg0) {
    }
  }

  // Makes the injector for TellenixCardInfoSmsVerificationActivity of the tellenix.sms package.
  private static final class TellenixCardInfoSmsVerificationActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCardInfoSmsVerificationActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity> create(by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixCardInfoSmsVerificationActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixCardInfoSmsVerificationActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCardInfoSmsVerificationActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity arg0) {
    }
  }

  // Makes the injector for TellenixUserValidationActivity of the tellenix.create.user_validation
  // package.
  private static final class TellenixUserValidationActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixUserValidationActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity> create(by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixUserValidationActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixUserValidationActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixUserValidationActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity arg0) {
    }
  }

  // Makes the injector for TellenixCreatingStateActivity.
  private static final class TellenixCreatingStateActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCreatingStateActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity> create(by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixCreatingStateActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixCreatingStateActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCreatingStateActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity arg0) {
    }
  }

  // Makes the injector for TellenixProductInfoActivity.
  private static final class TellenixProductInfoActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixProductInfoActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity> create(by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixProductInfoActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixProductInfoActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixProductInfoActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity arg0) {
    }
  }

  // Makes the injector for SearchCountryActivity of the tellenix.search.country package.
  private static final class SearchCountryActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchCountryActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity> create(by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchCountryActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class SearchCountryActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private SearchCountryActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity arg0) {
    }
  }

  // Makes the injector for the tellenix.search.city SearchCityActivity. The factory's name carries
  // the Tellenix prefix, but its target's simple name does not.
  private static final class TellenixSearchCityActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixSearchCityActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity> create(by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity arg0) {
      // Rejects a null activity, as the order_checkout SearchCityActivity's factory does.
      Preconditions.checkNotNull(arg0);
      return new TellenixSearchCityActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixSearchCityActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixSearchCityActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity arg0) {
    }
  }

  // Makes the injector for the tellenix.search.street SearchStreetActivity.
  private static final class TellenixSearchStreetActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixSearchStreetActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity> create(by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixSearchStreetActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixSearchStreetActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixSearchStreetActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity arg0) {
    }
  }

  // Makes the injector for TellenixCreateCardActivity of the tellenix.create.card package.
  private static final class TellenixCreateCardActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCreateCardActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity> create(by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixCreateCardActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixCreateCardActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCreateCardActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity arg0) {
    }
  }

  // Makes the injector for TellenixDrabelixWebViewActivity of the tellenix.card_3ds package.
  private static final class TellenixDrabelixWebViewActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixDrabelixWebViewActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity> create(by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixDrabelixWebViewActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixDrabelixWebViewActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixDrabelixWebViewActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity arg0) {
    }
  }

  // Makes the injector for ShopContactsActivity. Unlike ShopActivity's, it does not hand out
  // BackendClient.
  private static final class ShopContactsActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ShopContactsActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity> create(by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ShopContactsActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ShopContactsActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private ShopContactsActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity arg0) {
    }
  }

  // Makes the injector for NavigationClassifiersActivity of the categories package.
  private static final class NavigationClassifiersActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private NavigationClassifiersActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity> create(by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigationClassifiersActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class NavigationClassifiersActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private NavigationClassifiersActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity arg0) {
    }
  }

  // Makes the injector for AllSuperPricesActivity of the super_price package.
  private static final class AllSuperPricesActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AllSuperPricesActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity> create(by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AllSuperPricesActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AllSuperPricesActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private AllSuperPricesActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity arg0) {
    }
  }

  // Makes the injector for CategoryLanriLiaActivity of the super_price_group package.
  private static final class CategoryLanriLiaActivitySubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CategoryLanriLiaActivitySubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity> create(by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CategoryLanriLiaActivitySubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CategoryLanriLiaActivitySubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity> {
    private final DaggerApplicationComponent applicationComponent;

    private CategoryLanriLiaActivitySubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity arg0) {
    }
  }

  // Makes the injector for CatalogProductsFragment. Because create builds a new injector, each
  // fragment instance gets its own presenter provider.
  private static final class CatalogProductsFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CatalogProductsFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment> create(by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment arg0) {
      // A null fragment fails here with NullPointerException, before the presenter provider is
      // built.
      Preconditions.checkNotNull(arg0);
      return new CatalogProductsFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  // The only subcomponent with a binding of its own: a presenter provider built in its
  // constructor.
  private static final class CatalogProductsFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment> {
    private final DaggerApplicationComponent applicationComponent;

    /**
     * Not wrapped in DoubleCheck, so each get() runs the presenter factory again. The fragment
     * sees one presenter only because inject wraps this provider in a lazy.
     */
    private Provider provideCatalogProductsPresenterProvider;

    private CatalogProductsFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment arg0Param) {
      this.applicationComponent = applicationComponent;
      // A new CatalogProductsModule for each injector. The presenter gets the shared catalog
      // model, filters storage, schedulers, review model and AccountModel, but a new
      // BookmarkInteractor, because that provider is unscoped.
      this.provideCatalogProductsPresenterProvider = new by.dorrinix.catalog.core.di.catalog.products.CatalogProductsModule_ProvideCatalogProductsPresenterFactory(new by.dorrinix.catalog.core.di.catalog.products.CatalogProductsModule(), applicationComponent.provideCatalogModelProvider, applicationComponent.filtersCatalogStorageProvider, applicationComponent.schedulersProvider, applicationComponent.provideReviewModelProvider, applicationComponent.bookmarkInteractorProvider, applicationComponent.accountModelProvider);
    }

    @Override
    public void inject(by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment arg0) {
      // The helper's return value is dropped; the fragment is changed in place.
      injectCatalogProductsFragment(arg0);
    }

    private by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment injectCatalogProductsFragment(by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment instance) {
      // The same comparison storage for every fragment instance, from the component's DoubleCheck.
      instance.comparisonStorage = applicationComponent.comparisonStorageProvider.get();
      // The same AccountModel that the synchronizers and the presenter also receive.
      instance.accountModel = applicationComponent.accountModelProvider.get();
      // DoubleCheck.lazy waits until the fragment first calls get(), then returns that presenter
      // every time after. A second fragment, injected through its own injector, gets its own
      // presenter.
      instance.daggerPresenter = DoubleCheck.lazy(provideCatalogProductsPresenterProvider);
      return instance;
    }
  }

  // Makes the injector for CatalogSelviVexFragment of the products.second_offers package. It is
  // separate from the product page's SelviVexFragment.
  private static final class CatalogSelviVexFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CatalogSelviVexFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment> create(by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CatalogSelviVexFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CatalogSelviVexFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CatalogSelviVexFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment arg0) {
    }
  }

  // Makes the injector for SelviVexFragment of the product.pages.second_offers package.
  private static final class SelviVexFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private SelviVexFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment> create(by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SelviVexFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class SelviVexFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private SelviVexFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment arg0) {
    }
  }

  // Makes the injector for CheckoutPaymentFragment; the guest variant comes next.
  private static final class CheckoutPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment> create(by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckoutPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CheckoutPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment arg0) {
    }
  }

  // Makes the injector for GuestCheckoutPaymentFragment.
  private static final class GuestCheckoutPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCheckoutPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment> create(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestCheckoutPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestCheckoutPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCheckoutPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment arg0) {
    }
  }

  // Makes the injector for CourierDeliveryFragment of the checkout.delivery.courier package.
  private static final class CourierDeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CourierDeliveryFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment> create(by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CourierDeliveryFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CourierDeliveryFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CourierDeliveryFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment arg0) {
    }
  }

  // Makes the injector for GuestCourierDeliveryFragment.
  private static final class GuestCourierDeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCourierDeliveryFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment> create(by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestCourierDeliveryFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestCourierDeliveryFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCourierDeliveryFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment arg0) {
    }
  }

  // Makes the injector for CheckoutDeliveryFragment.
  private static final class CheckoutDeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutDeliveryFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment> create(by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckoutDeliveryFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CheckoutDeliveryFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutDeliveryFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment arg0) {
    }
  }

  // Makes the injector for CheckoutGuestDeliveryFragment.
  private static final class CheckoutGuestDeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutGuestDeliveryFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment> create(by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckoutGuestDeliveryFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CheckoutGuestDeliveryFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutGuestDeliveryFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment arg0) {
    }
  }

  // Makes the injector for PickupPointDeliveryFragment.
  private static final class PickupPointDeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointDeliveryFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment> create(by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PickupPointDeliveryFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class PickupPointDeliveryFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointDeliveryFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment arg0) {
    }
  }

  // Makes the injector for GuestPickupPointDeliveryFragment.
  private static final class GuestPickupPointDeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestPickupPointDeliveryFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment> create(by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestPickupPointDeliveryFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestPickupPointDeliveryFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestPickupPointDeliveryFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment arg0) {
    }
  }

  // Makes the injector for ProductOffersFragment of the product_offers package.
  private static final class ProductOffersFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.product_offers.ProductOffersFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductOffersFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.product_offers.ProductOffersFragment> create(by.dorrinix.catalog.screen.product_offers.ProductOffersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProductOffersFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ProductOffersFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.product_offers.ProductOffersFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductOffersFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.product_offers.ProductOffersFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.product_offers.ProductOffersFragment arg0) {
    }
  }

  // Makes the injector for OffersFilterFragment of the filter_offers.filters package.
  private static final class OffersFilterFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private OffersFilterFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment> create(by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OffersFilterFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class OffersFilterFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private OffersFilterFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment arg0) {
    }
  }

  // Makes the injector for OffersFilterOrderFragment of the filter_offers.order package.
  private static final class OffersFilterOrderFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private OffersFilterOrderFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment> create(by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OffersFilterOrderFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class OffersFilterOrderFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private OffersFilterOrderFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment arg0) {
    }
  }

  // Makes the injector for AddDescriptionFragment, a page of the add_evlador screen.
  private static final class AddDescriptionFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AddDescriptionFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment> create(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddDescriptionFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AddDescriptionFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AddDescriptionFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment arg0) {
    }
  }

  // Makes the injector for AddPhotosFragment, another add_evlador page.
  private static final class AddPhotosFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AddPhotosFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment> create(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddPhotosFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AddPhotosFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AddPhotosFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment arg0) {
    }
  }

  // Makes the injector for AddCostFragment, the third add_evlador page.
  private static final class AddCostFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AddCostFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment> create(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AddCostFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AddCostFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AddCostFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment arg0) {
    }
  }

  // Makes the injector for CheckoutConfirmFragment.
  private static final class CheckoutConfirmFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutConfirmFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment> create(by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CheckoutConfirmFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CheckoutConfirmFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CheckoutConfirmFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment arg0) {
    }
  }

  // Makes the injector for GuestCheckoutConfirmFragment.
  private static final class GuestCheckoutConfirmFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCheckoutConfirmFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment> create(by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestCheckoutConfirmFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestCheckoutConfirmFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCheckoutConfirmFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment arg0) {
    }
  }

  // Makes the injector for PickupPointsMapFragment.
  private static final class PickupPointsMapFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointsMapFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment> create(by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PickupPointsMapFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class PickupPointsMapFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private PickupPointsMapFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment arg0) {
    }
  }

  // Makes the injector for MilaTraFragment of the pickup_points_list package.
  private static final class MilaTraFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private MilaTraFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment> create(by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MilaTraFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class MilaTraFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private MilaTraFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment arg0) {
    }
  }

  // Makes the injector for OnlinePaymentFragment of the checkout_payment.online package.
  private static final class OnlinePaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private OnlinePaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment> create(by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new OnlinePaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class OnlinePaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private OnlinePaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment arg0) {
    }
  }

  // Makes the injector for GuestOnlinePaymentFragment.
  private static final class GuestOnlinePaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestOnlinePaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment> create(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestOnlinePaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestOnlinePaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestOnlinePaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment arg0) {
    }
  }

  // Makes the injector for CashOrTerminalPaymentFragment.
  private static final class CashOrTerminalPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CashOrTerminalPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment> create(by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CashOrTerminalPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CashOrTerminalPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CashOrTerminalPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment arg0) {
    }
  }

  // Makes the injector for GuestCashOrTerminalPaymentFragment.
  private static final class GuestCashOrTerminalPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCashOrTerminalPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment> create(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestCashOrTerminalPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestCashOrTerminalPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCashOrTerminalPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment arg0) {
    }
  }

  // Makes the injector for CashlessPaymentFragment.
  private static final class CashlessPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CashlessPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment> create(by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CashlessPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class CashlessPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private CashlessPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment arg0) {
    }
  }

  // Makes the injector for GuestCashlessPaymentFragment.
  private static final class GuestCashlessPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCashlessPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment> create(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestCashlessPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestCashlessPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestCashlessPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment arg0) {
    }
  }

  // Makes the injector for RaldaviaPaymentFragment of the checkout_payment.raldavia package.
  private static final class RaldaviaPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private RaldaviaPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment> create(by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RaldaviaPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class RaldaviaPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private RaldaviaPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment arg0) {
    }
  }

  // Makes the injector for GuestRaldaviaPaymentFragment.
  private static final class GuestRaldaviaPaymentFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestRaldaviaPaymentFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment> create(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuestRaldaviaPaymentFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class GuestRaldaviaPaymentFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private GuestRaldaviaPaymentFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment arg0) {
    }
  }

  // Makes the injector for AdminTallaZaFragment of the tellenix.admin.fragments.info package.
  private static final class AdminTallaZaFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AdminTallaZaFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment> create(by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdminTallaZaFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AdminTallaZaFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AdminTallaZaFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment arg0) {
    }
  }

  // Makes the injector for AdminTellenixPromoteFragment of the tellenix.admin.fragments.promote
  // package.
  private static final class AdminTellenixPromoteFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AdminTellenixPromoteFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment> create(by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AdminTellenixPromoteFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class AdminTellenixPromoteFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private AdminTellenixPromoteFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment arg0) {
    }
  }

  // Makes the injector for TellenixSmsValidationFragment of the tellenix.create.sms_validation
  // package.
  private static final class TellenixSmsValidationFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixSmsValidationFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment> create(by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixSmsValidationFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixSmsValidationFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixSmsValidationFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment arg0) {
    }
  }

  // Makes the injector for TellenixUserBornFragment of the tellenix.create.user_born package.
  private static final class TellenixUserBornFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixUserBornFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment> create(by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixUserBornFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixUserBornFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixUserBornFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment arg0) {
    }
  }

  // Makes the injector for TellenixMsiFragment of the tellenix.create.msi package.
  private static final class TellenixMsiFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixMsiFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment> create(by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixMsiFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixMsiFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixMsiFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment arg0) {
    }
  }

  // Makes the injector for TellenixCardTransationFragment of the
  // tellenix.create.card_transaction_nested package.
  private static final class TellenixCardTransationFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCardTransationFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment> create(by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TellenixCardTransationFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class TellenixCardTransationFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private TellenixCardTransationFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment arg0) {
    }
  }

  // Makes the injector for ProductDescriptionFragment of the product.pages.description package,
  // the last screen registered.
  private static final class ProductDescriptionFragmentSubcomponentFactory implements AndroidInjector.Factory<by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductDescriptionFragmentSubcomponentFactory(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AndroidInjector<by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment> create(by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment arg0) {
      // A null fragment fails here with NullPointerException, like every other create in this
      // component.
      Preconditions.checkNotNull(arg0);
      return new ProductDescriptionFragmentSubcomponentImpl(applicationComponent, arg0);
    }
  }

  private static final class ProductDescriptionFragmentSubcomponentImpl implements AndroidInjector<by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment> {
    private final DaggerApplicationComponent applicationComponent;

    private ProductDescriptionFragmentSubcomponentImpl(DaggerApplicationComponent applicationComponent, by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment arg0Param) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Sets nothing; the fragment is left as it was.
     */
    @Override
    public void inject(by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment arg0) {
    }
  }
}

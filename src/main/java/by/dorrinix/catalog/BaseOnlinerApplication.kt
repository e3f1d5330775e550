/*
 * Sets up process-wide state when Android creates the Application. It builds the Dagger
 * application component, fills the class-to-factory map that the dispatching injector uses for
 * each listed activity and fragment, and copies several singletons from the component into
 * lateinit fields. Those fields feed the authentication setup, whose listener merges the cart,
 * syncs user data and tags analytics and Crashlytics on login, while an account listener clears
 * the analytics user data when no account remains. Startup then sets up Firebase apps, time-zone
 * data off the main thread, fonts, a launch counter, bookmark and cart sync, notification channels
 * and the map SDK.
 */
package by.dorrinix.catalog

import android.accounts.OnAccountsUpdateListener
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.multidex.MultiDex

import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.authentication.OnlinerAuthentication
import by.dorrinix.authentication.AuthAccountsListener
import by.dorrinix.authentication.config.GoogleAuthConfig
import by.dorrinix.authentication.config.OnlinerAuthenticationConfig
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.core.listener.AuthenticationListenerProvider
import by.dorrinix.authentication.core.listener.OnAuthenticateListener
import app.auth.provider.GoogleAuthProvider
import analytics.EcommerceTracker
import by.dorrinix.catalog.core.analytics.ActivityAnalyticsObserver
import by.dorrinix.catalog.core.analytics.FirebaseAnalytics
import by.dorrinix.catalog.core.backend.BackendModule
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.bus.BusModule
import by.dorrinix.catalog.core.di.app.ApplicationComponent
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.core.di.app.ModelsModule
import by.dorrinix.catalog.core.di.app.OnlinerModule
import by.dorrinix.catalog.core.di.app.StorageModule
import by.dorrinix.catalog.core.di.debug.DebugModule
import by.dorrinix.catalog.core.di.firebase.FirebaseModule
import by.dorrinix.catalog.core.di.presenter.PresenterModule
import by.dorrinix.catalog.core.di.scheduler.SchedulersModule
import by.dorrinix.catalog.core.notification.NotificationReceiver
import by.dorrinix.catalog.core.storage.UserDataSynchronizer
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.user.UserNameStorage
import by.dorrinix.catalog.core.usecase.MergeCartUseCase
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.card_3ds_secure.DrabelixSecureActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.chart.ChartActivity
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.change_payment.ChangePaymentActivity
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment
import by.dorrinix.catalog.screen.checkout.checkout_cvv.PririVexActivity
import by.dorrinix.catalog.screen.checkout.checkout_diff.CheckoutDiffActivity
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cash_or_terminal.CashOrTerminalPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.cashless.CashlessPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.online.OnlinePaymentFragment
import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment
import by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity
import by.dorrinix.catalog.screen.checkout_guest.checkout_confirm.GuestCheckoutConfirmFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_diff.GuestCheckoutDiffActivity
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.GuestCheckoutPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cash_or_terminal.GuestCashOrTerminalPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.cashless.GuestCashlessPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.raldavia.GuestRaldaviaPaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.checkout_payment.online.GuestOnlinePaymentFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.CheckoutGuestDeliveryFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.GuestCourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment
import by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity
import by.dorrinix.catalog.screen.tellenix.admin.fragments.info.AdminTallaZaFragment
import by.dorrinix.catalog.screen.tellenix.admin.fragments.promote.AdminTellenixPromoteFragment
import by.dorrinix.catalog.screen.tellenix.card_3ds.TellenixDrabelixWebViewActivity
import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity
import by.dorrinix.catalog.screen.tellenix.create.msi.TellenixMsiFragment
import by.dorrinix.catalog.screen.tellenix.create.sms_validation.TellenixSmsValidationFragment
import by.dorrinix.catalog.screen.tellenix.create.user_born.TellenixUserBornFragment
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.tellenix.search.city.SearchCityActivity as TellenixSearchCityActivity
import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity
import by.dorrinix.catalog.screen.tellenix.search.street.SearchStreetActivity as TellenixSearchStreetActivity
import by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.configurations.ConfigurationsActivity
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity
import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity
import by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment
import by.dorrinix.catalog.screen.filter_products.main.FilterActivity
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity
import by.dorrinix.catalog.screen.offer.OfferActivity
import by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment
import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment
import by.dorrinix.catalog.screen.product_offers.ProductOffersFragment
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment
import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.screen.search_product.SearchProductActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import by.dorrinix.catalog.screen.shop.ShopActivity
import by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity
import by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity
import by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity
import by.dorrinix.catalog.service.CartSyncService
import by.dorrinix.catalog.util.Loggers

import com.facebook.FacebookSdk
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.OneoffTask
import com.google.common.collect.ImmutableMap
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.vk.api.sdk.VK
import com.yandex.mapkit.MapKitFactory

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector

import info.metadude.android.typedpreferences.IntPreference

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

import javax.inject.Provider

import okhttp3.OkHttpClient

import timber.log.Timber

/**
 * Abstract base whose onCreate casts itself to OnlinerApplication, so only that subclass can run
 * it; HasAndroidInjector lets dagger-android find the injector built in onCreate, and Runnable
 * lets the instance be handed to an executor to run its own run() on a worker thread.
 */
abstract class BaseOnlinerApplication : Application(), HasAndroidInjector, Runnable {

    /**
     * Root Dagger graph, assigned first in onCreate through the OnlinerApplication reference;
     * every other lateinit field below is read out of it, so none of them can be set before it
     * exists.
     */
    lateinit var applicationComponent: ApplicationComponent

    /**
     * Returned by androidInjector(); it is only assigned in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException, as Kotlin does for any unset lateinit.
     */
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Shared OkHttp client from the component; it is passed as the HTTP client to both
     * authentication config objects built in onCreate.
     */
    lateinit var callFactory: OkHttpClient

    /**
     * Used by the login listener: its synchronize call runs on the io scheduler and reports to
     * OnAuthenticateBooleanConsumer or OnAuthenticateErrorConsumer on the main thread.
     */
    lateinit var userDataSynchronizer: UserDataSynchronizer

    /**
     * Its userName is set to null by the account listener when no account is available any more.
     */
    lateinit var userNameStorage: UserNameStorage

    /**
     * Called on each login with the access token and user id; the returned disposable is kept in
     * disposables.
     */
    lateinit var mergeCartUseCase: MergeCartUseCase

    /**
     * Source of the current user for the Crashlytics id at startup and of the availability check
     * in the account listener.
     */
    lateinit var accountModel: AccountModel

    /**
     * Filled from the component's baseUrlProvider and passed as the domain argument to both
     * authentication configs.
     */
    lateinit var domain: String

    /**
     * Holds the cart-merge subscriptions added by the login listener, one per login; onTerminate
     * disposes them all at once.
     */
    val disposables = CompositeDisposable()

    /**
     * Lets dagger-android look up the subcomponent factory for an activity or fragment by its
     * class in the map built in onCreate.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return this.dispatchingAndroidInjector
    }

    /**
     * Runs before onCreate, so MultiDex is installed before any startup code needs classes from
     * secondary dex files.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        MultiDex.install(this)
    }

    /**
     * Order matters: the component and fields must exist before the authentication block reads
     * them, and FirebaseAnalytics.instance is only assigned near the end, so the login and account
     * listeners throw if they fire before that point.
     */
    override fun onCreate() {
        super.onCreate()

        // Throws ClassCastException for any other subclass; all field writes below go through this
        // reference, which is the same object as this.
        val application = this as OnlinerApplication

        // Each module is passed explicitly and the application is bound into the graph; build()
        // yields the one component used for the rest of startup.
        application.applicationComponent = DaggerApplicationComponent
            .builder()
            .onlinerModule(OnlinerModule())
            .debugModule(DebugModule())
            .firebaseModule(FirebaseModule())
            .backendModule(BackendModule())
            .modelsModule(ModelsModule())
            .storageModule(StorageModule())
            .busModule(BusModule())
            .schedulersModule(SchedulersModule())
            .presenterModule(PresenterModule())
            .application(application)
            .build()

        // Cast to the generated class so its provider fields can be read directly below.
        val applicationComponent = application.applicationComponent as DaggerApplicationComponent

        val rxBus = applicationComponent.rxBusProvider.get()

        // dagger-android picks a subcomponent factory by the exact class of the object being
        // injected, so a class absent from this map cannot be injected through androidInjector().
        // The size hint 89 matches the 89 entries below; Guava's build() throws on a duplicate
        // key. The second, empty map is the string-keyed table, unused here.
        application.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(89)
            .apply {
                // Activities are listed first; each value is the component's provider of the
                // factory that creates that screen's subcomponent.
                put(ProductsActivity::class.java, applicationComponent.productsActivitySubcomponentFactoryProvider)
                put(ShopActivity::class.java, applicationComponent.shopActivitySubcomponentFactoryProvider)
                put(ProductActivity::class.java, applicationComponent.productActivitySubcomponentFactoryProvider)
                put(ConfigurationsActivity::class.java, applicationComponent.configurationsActivitySubcomponentFactoryProvider)
                put(ConfigurationsSwitchActivity::class.java, applicationComponent.configurationsSwitchActivitySubcomponentFactoryProvider)
                put(FilterActivity::class.java, applicationComponent.filterActivitySubcomponentFactoryProvider)
                put(CheckoutActivity::class.java, applicationComponent.checkoutActivitySubcomponentFactoryProvider)
                put(CheckoutGuestActivity::class.java, applicationComponent.checkoutGuestActivitySubcomponentFactoryProvider)
                put(DrabelixSecureActivity::class.java, applicationComponent.drabelixSecureActivitySubcomponentFactoryProvider)
                put(PririVexActivity::class.java, applicationComponent.pririVexActivitySubcomponentFactoryProvider)
                put(CartPositionsActivity::class.java, applicationComponent.cartPositionsActivitySubcomponentFactoryProvider)
                // This is the order_checkout SearchCityActivity; the tellenix search screens with
                // the same simple names are imported under Tellenix aliases, so each class key
                // stays distinct.
                put(SearchCityActivity::class.java, applicationComponent.searchCityActivitySubcomponentFactoryProvider)
                put(SearchStreetActivity::class.java, applicationComponent.searchStreetActivitySubcomponentFactoryProvider)
                put(ChangeAddressActivity::class.java, applicationComponent.changeAddressActivitySubcomponentFactoryProvider)
                put(MainOffersFilterActivity::class.java, applicationComponent.mainOffersFilterActivitySubcomponentFactoryProvider)
                put(OfferActivity::class.java, applicationComponent.offerActivitySubcomponentFactoryProvider)
                put(OrdersActivity::class.java, applicationComponent.ordersActivitySubcomponentFactoryProvider)
                put(SearchActivity::class.java, applicationComponent.searchActivitySubcomponentFactoryProvider)
                put(SearchProductActivity::class.java, applicationComponent.searchProductActivitySubcomponentFactoryProvider)
                put(CartOrderCancelActivity::class.java, applicationComponent.cartOrderCancelActivitySubcomponentFactoryProvider)
                put(AddDeliveryActivity::class.java, applicationComponent.addDeliveryActivitySubcomponentFactoryProvider)
                put(MySelviVexActivity::class.java, applicationComponent.mySelviVexActivitySubcomponentFactoryProvider)
                put(WelviLioActivity::class.java, applicationComponent.welviLioActivitySubcomponentFactoryProvider)
                put(AddDeliveryOrderActivity::class.java, applicationComponent.addDeliveryOrderActivitySubcomponentFactoryProvider)
                put(AddComplaintActivity::class.java, applicationComponent.addComplaintActivitySubcomponentFactoryProvider)
                put(GarroNiaActivity::class.java, applicationComponent.garroNiaActivitySubcomponentFactoryProvider)
                put(EvlaDorActivity::class.java, applicationComponent.evlaDorActivitySubcomponentFactoryProvider)
                put(AddEvlaDorActivity::class.java, applicationComponent.addEvlaDorActivitySubcomponentFactoryProvider)
                put(OrderInfoActivity::class.java, applicationComponent.orderInfoActivitySubcomponentFactoryProvider)
                put(CheckoutDiffActivity::class.java, applicationComponent.checkoutDiffActivitySubcomponentFactoryProvider)
                put(GuestCheckoutDiffActivity::class.java, applicationComponent.guestCheckoutDiffActivitySubcomponentFactoryProvider)
                put(ChangePaymentActivity::class.java, applicationComponent.changePaymentActivitySubcomponentFactoryProvider)
                put(QrOnboardingActivity::class.java, applicationComponent.qrOnboardingActivitySubcomponentFactoryProvider)
                put(AlleFenActivity::class.java, applicationComponent.alleFenActivitySubcomponentFactoryProvider)
                put(ProductsComparisonActivity::class.java, applicationComponent.productsComparisonActivitySubcomponentFactoryProvider)
                put(PickupPointsActivity::class.java, applicationComponent.pickupPointsActivitySubcomponentFactoryProvider)
                put(PickupPointDescriptionActivity::class.java, applicationComponent.pickupPointDescriptionActivitySubcomponentFactoryProvider)
                // Fully qualified name that resolves to the same ChartActivity imported above.
                put(by.dorrinix.catalog.screen.chart.ChartActivity::class.java, applicationComponent.chartActivitySubcomponentFactoryProvider)
                put(RaldaviaProductInfoActivity::class.java, applicationComponent.raldaviaProductInfoActivitySubcomponentFactoryProvider)
                put(AdminTellenixActivity::class.java, applicationComponent.adminTellenixActivitySubcomponentFactoryProvider)
                put(TellenixCardInfoSmsVerificationActivity::class.java, applicationComponent.tellenixCardInfoSmsVerificationActivitySubcomponentFactoryProvider)
                put(TellenixUserValidationActivity::class.java, applicationComponent.tellenixUserValidationActivitySubcomponentFactoryProvider)
                put(TellenixCreatingStateActivity::class.java, applicationComponent.tellenixCreatingStateActivitySubcomponentFactoryProvider)
                put(TellenixProductInfoActivity::class.java, applicationComponent.tellenixProductInfoActivitySubcomponentFactoryProvider)
                put(SearchCountryActivity::class.java, applicationComponent.searchCountryActivitySubcomponentFactoryProvider)
                // Aliased tellenix.search.city class, a different key from the order_checkout
                // SearchCityActivity registered earlier.
                put(TellenixSearchCityActivity::class.java, applicationComponent.tellenixSearchCityActivitySubcomponentFactoryProvider)
                put(TellenixSearchStreetActivity::class.java, applicationComponent.tellenixSearchStreetActivitySubcomponentFactoryProvider)
                put(TellenixCreateCardActivity::class.java, applicationComponent.tellenixCreateCardActivitySubcomponentFactoryProvider)
                put(TellenixDrabelixWebViewActivity::class.java, applicationComponent.tellenixDrabelixWebViewActivitySubcomponentFactoryProvider)
                put(ShopContactsActivity::class.java, applicationComponent.shopContactsActivitySubcomponentFactoryProvider)
                put(NavigationClassifiersActivity::class.java, applicationComponent.navigationClassifiersActivitySubcomponentFactoryProvider)
                put(AllSuperPricesActivity::class.java, applicationComponent.allSuperPricesActivitySubcomponentFactoryProvider)
                put(CategoryLanriLiaActivity::class.java, applicationComponent.categoryLanriLiaActivitySubcomponentFactoryProvider)
                // Fragments go into the same map and are looked up by class in the same way as
                // activities.
                put(CatalogProductsFragment::class.java, applicationComponent.catalogProductsFragmentSubcomponentFactoryProvider)
                put(CatalogSelviVexFragment::class.java, applicationComponent.catalogSelviVexFragmentSubcomponentFactoryProvider)
                put(SelviVexFragment::class.java, applicationComponent.selviVexFragmentSubcomponentFactoryProvider)
                put(CheckoutPaymentFragment::class.java, applicationComponent.checkoutPaymentFragmentSubcomponentFactoryProvider)
                // Guest checkout screens have their own classes and factories, so each guest
                // fragment needs its own entry next to its regular counterpart.
                put(GuestCheckoutPaymentFragment::class.java, applicationComponent.guestCheckoutPaymentFragmentSubcomponentFactoryProvider)
                put(CourierDeliveryFragment::class.java, applicationComponent.courierDeliveryFragmentSubcomponentFactoryProvider)
                put(GuestCourierDeliveryFragment::class.java, applicationComponent.guestCourierDeliveryFragmentSubcomponentFactoryProvider)
                put(CheckoutDeliveryFragment::class.java, applicationComponent.checkoutDeliveryFragmentSubcomponentFactoryProvider)
                put(CheckoutGuestDeliveryFragment::class.java, applicationComponent.checkoutGuestDeliveryFragmentSubcomponentFactoryProvider)
                put(PickupPointDeliveryFragment::class.java, applicationComponent.pickupPointDeliveryFragmentSubcomponentFactoryProvider)
                put(GuestPickupPointDeliveryFragment::class.java, applicationComponent.guestPickupPointDeliveryFragmentSubcomponentFactoryProvider)
                put(ProductOffersFragment::class.java, applicationComponent.productOffersFragmentSubcomponentFactoryProvider)
                put(OffersFilterFragment::class.java, applicationComponent.offersFilterFragmentSubcomponentFactoryProvider)
                put(OffersFilterOrderFragment::class.java, applicationComponent.offersFilterOrderFragmentSubcomponentFactoryProvider)
                put(AddDescriptionFragment::class.java, applicationComponent.addDescriptionFragmentSubcomponentFactoryProvider)
                put(AddPhotosFragment::class.java, applicationComponent.addPhotosFragmentSubcomponentFactoryProvider)
                put(AddCostFragment::class.java, applicationComponent.addCostFragmentSubcomponentFactoryProvider)
                put(CheckoutConfirmFragment::class.java, applicationComponent.checkoutConfirmFragmentSubcomponentFactoryProvider)
                put(GuestCheckoutConfirmFragment::class.java, applicationComponent.guestCheckoutConfirmFragmentSubcomponentFactoryProvider)
                put(PickupPointsMapFragment::class.java, applicationComponent.pickupPointsMapFragmentSubcomponentFactoryProvider)
                put(MilaTraFragment::class.java, applicationComponent.milaTraFragmentSubcomponentFactoryProvider)
                put(OnlinePaymentFragment::class.java, applicationComponent.onlinePaymentFragmentSubcomponentFactoryProvider)
                put(GuestOnlinePaymentFragment::class.java, applicationComponent.guestOnlinePaymentFragmentSubcomponentFactoryProvider)
                put(CashOrTerminalPaymentFragment::class.java, applicationComponent.cashOrTerminalPaymentFragmentSubcomponentFactoryProvider)
                put(GuestCashOrTerminalPaymentFragment::class.java, applicationComponent.guestCashOrTerminalPaymentFragmentSubcomponentFactoryProvider)
                put(CashlessPaymentFragment::class.java, applicationComponent.cashlessPaymentFragmentSubcomponentFactoryProvider)
                put(GuestCashlessPaymentFragment::class.java, applicationComponent.guestCashlessPaymentFragmentSubcomponentFactoryProvider)
                put(RaldaviaPaymentFragment::class.java, applicationComponent.raldaviaPaymentFragmentSubcomponentFactoryProvider)
                put(GuestRaldaviaPaymentFragment::class.java, applicationComponent.guestRaldaviaPaymentFragmentSubcomponentFactoryProvider)
                put(AdminTallaZaFragment::class.java, applicationComponent.adminTallaZaFragmentSubcomponentFactoryProvider)
                put(AdminTellenixPromoteFragment::class.java, applicationComponent.adminTellenixPromoteFragmentSubcomponentFactoryProvider)
                put(TellenixSmsValidationFragment::class.java, applicationComponent.tellenixSmsValidationFragmentSubcomponentFactoryProvider)
                put(TellenixUserBornFragment::class.java, applicationComponent.tellenixUserBornFragmentSubcomponentFactoryProvider)
                put(TellenixMsiFragment::class.java, applicationComponent.tellenixMsiFragmentSubcomponentFactoryProvider)
                put(TellenixCardTransationFragment::class.java, applicationComponent.tellenixCardTransationFragmentSubcomponentFactoryProvider)
                put(ProductDescriptionFragment::class.java, applicationComponent.productDescriptionFragmentSubcomponentFactoryProvider)
            }.build(), ImmutableMap.of())

        // Each get() resolves the binding now; these must be set before the authentication code
        // below, which reads callFactory and domain and whose listener uses mergeCartUseCase and
        // userDataSynchronizer.
        application.callFactory = applicationComponent.okHttpClientProvider.get()
        application.userDataSynchronizer = applicationComponent.userDataSynchronizerProvider.get()
        application.userNameStorage = applicationComponent.userNameStorageProvider.get()
        application.mergeCartUseCase = applicationComponent.mergeCartUseCaseProvider.get()
        application.accountModel = applicationComponent.accountModelProvider.get()
        // The base URL from the graph becomes the domain for the authentication configs.
        application.domain = applicationComponent.baseUrlProvider.get()

        // Init authentication module
        val label = getString(R.string.label_authentication_intro)
        val client = callFactory
        // Local of the same name shadows the field; the configs capture this value.
        val domain = domain
        // Google sign-in is configured with the server client id from resources.
        val googleAuthConfig = GoogleAuthConfig(getString(R.string.server_client_id))
        // Runs on each successful login: starts the cart merge, starts user-data sync in the
        // background, then tags Firebase Analytics and Crashlytics with the user's id, email,
        // phone and name.
        val onAuthenticateListener = object : OnAuthenticateListener {
            override fun onAuthenticate(credentials: UserCredentials, user: User) {
                val token = credentials.accessToken
                val userId = user.id
                // The merge's disposable is kept so onTerminate can cancel it.
                disposables.add(mergeCartUseCase.mergeCartAfterLogin(token, userId))
                // Sync work runs on Schedulers.io and its result comes back on the main thread;
                // the Boolean consumer drops it and the error consumer only logs at debug level.
                userDataSynchronizer
                    .synchronize(credentials, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OnAuthenticateBooleanConsumer, OnAuthenticateErrorConsumer)
                // Throws if the analytics singleton has not been created yet, which happens only
                // near the end of onCreate.
                val analytics = FirebaseAnalytics.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
                // The numeric id is sent as its decimal string, e.g. id 42 becomes "42".
                analytics.firebaseAnalytics.setUserId(user.id.toString())
                // Analytics user properties receive the raw values, which may be null.
                analytics.firebaseAnalytics.setUserProperty("email",
                    user.email)
                analytics.firebaseAnalytics.setUserProperty("phone",
                    user.phone)
                analytics.firebaseAnalytics.setUserProperty("user_name",
                    user.name)
                // orEmpty turns a null email or name into an empty string before it reaches
                // Crashlytics.
                FirebaseCrashlytics.getInstance().setCustomKey("email", user.email.orEmpty())
                FirebaseCrashlytics.getInstance().setCustomKey("username", user.name.orEmpty())
                FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
            }
        }
        // Arguments are positional: context, label, a false boolean, client, domain, a null value,
        // Google config, listener and the application name.
        val config =
            OnlinerAuthenticationConfig(this, label, false, client, domain, null, googleAuthConfig,
                onAuthenticateListener, "Catalog")

        // Two config objects of different classes are published: OnlinerAuthentication gets this
        // one, and AccountManagerInjector gets an app.auth config with the account type from
        // resources in place of the context and the same remaining values.
        OnlinerAuthentication.config = config
        AccountManagerInjector.config = app.auth.config.OnlinerAuthenticationConfig(getString(R.string.account_type),
            label, false, client, domain, null, googleAuthConfig, onAuthenticateListener, "Catalog")

        // Skipped entirely when the config's application value equals "test"; social login, the
        // listener provider, the account listener and the FCM token send all sit inside this
        // block.
        if (config.application != "test") {
            val context = config.context

            // Init social login
            if (config.isSocialLoginEnable) {
                VK.initialize(context)
                FacebookSdk.sdkInitialize(context)
                GoogleAuthProvider.config = config.googleAuthConfig
            }

            // Init listener
            val listener = OnlinerAuthentication.config.onAuthenticateListener
            AuthenticationListenerProvider.listener = listener

            // Register account state listener
            OnlinerAccountManager.instance = OnlinerAccountManager.instance ?: OnlinerAccountManager(context)
            val onlinerAccountManager = OnlinerAccountManager.instance!!
            val accountsUpdateListener =
                AuthAccountsListener(onlinerAccountManager)
            // Registered with the platform AccountManager: a null handler delivers callbacks on
            // the main thread, and false means no immediate call with the current accounts. The
            // listener is also kept in pendingCallbacks.
            onlinerAccountManager.accountManager.addOnAccountsUpdatedListener(accountsUpdateListener, null, false)
            onlinerAccountManager.pendingCallbacks.add(accountsUpdateListener)

            // Init fcm
            val application1 = config.application
            // Koin's single: the sender is created once per process and reused on later calls.
            val fcmTokenSender = AccountManagerInjector.fcmClientLazy
            // The token is sent only while IS_TOKEN_SEND in this preference file is false or
            // absent, and only when a current user exists.
            val fcmPreferences = fcmTokenSender.context
                .getSharedPreferences("by.dorrinix.core.review.preferences", Context.MODE_PRIVATE)
            if (!fcmPreferences.getBoolean("IS_TOKEN_SEND", false)) {
                val fcmContext = fcmTokenSender.context
                // Same create-if-absent lookup as above, this time using the sender's context.
                OnlinerAccountManager.instance = OnlinerAccountManager.instance ?: OnlinerAccountManager(fcmContext)
                val fcmManager = OnlinerAccountManager.instance!!
                val account = fcmManager.getCurrentUser()
                // A null current user skips the send; otherwise the user is read again and its id,
                // possibly null, is sent together with the config's application value.
                if (account != null) {
                    val fcmContext2 = fcmTokenSender.context
                    OnlinerAccountManager.instance = OnlinerAccountManager.instance ?: OnlinerAccountManager(fcmContext2)
                    val fcmManager2 = OnlinerAccountManager.instance!!
                    val user = fcmManager2.getCurrentUser()
                    fcmTokenSender.sendFcmToken(user?.id, application1)
                }
            }
        }

        // Fires on account changes; when no account is available it clears the stored user name
        // and the analytics user id and the three user properties set at login.
        accountModel.addListener(OnAccountsUpdateListener {
            if (!accountModel.isAccountAvailable()) {
                userNameStorage.userName = null
                val analytics = FirebaseAnalytics.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")
                analytics.firebaseAnalytics.setUserId(null)
                analytics.firebaseAnalytics.setUserProperty("email", null)
                analytics.firebaseAnalytics.setUserProperty("phone", null)
                analytics.firebaseAnalytics.setUserProperty("user_name", null)
            }
        })
        // The default Firebase app is initialized before Crashlytics is used on the next lines.
        FirebaseApp.initializeApp(this)
        val user = accountModel.user()
        // Only a logged-in user with a positive id is tagged; e.g. id 0 or no user leaves
        // Crashlytics untouched here.
        if (user != null && user.id > 0) {
            FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
        }

        FirebaseApp.initializeApp(this)
        // Builds options for a second, named Firebase app from its own resource values; code that
        // needs it must fetch it by the name "paygate", separately from the default app.
        val firebaseOptions = FirebaseOptions.Builder()
            .setApplicationId(getString(R.string.paygate_application_id))
            .setApiKey(getString(R.string.paygate_api_key))
            .setProjectId(getString(R.string.paygate_project_id))
            .build()
        FirebaseApp.initializeApp(this, firebaseOptions, "paygate")

        // Runs this object's run() once on a fresh single-thread executor, so ThreeTen time-zone
        // data loads off the main thread; shutdown() lets the queued task finish and then ends the
        // thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit(this)
        executor.shutdown()

        // Created only if absent; until this line runs, the login and account listeners above
        // throw when they look it up.
        if (FirebaseAnalytics.instance == null) {
            FirebaseAnalytics.instance = FirebaseAnalytics(this)
        }
        // Same create-if-absent rule for the e-commerce tracker singleton.
        if (EcommerceTracker.instance == null) {
            EcommerceTracker.instance = EcommerceTracker(this)
        }
        // Gets lifecycle callbacks for every activity created from here on.
        registerActivityLifecycleCallbacks(ActivityAnalyticsObserver())

        // Timber outputs only through planted trees, so the debug logging in
        // OnAuthenticateErrorConsumer ends up wherever this tree sends it.
        Timber.plant(Loggers.releaseTree.value)

        // Where inflation goes through ViewPump, views get Roboto Regular by default, and a view's
        // fontPath attribute overrides it.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )
        // Rate us module: counts app launches per version
        val rateUsPreferenceName = "rate_us"
        // Key joins the fixed version label and APP_LAUNCHED with a colon, giving
        // "2.10.5:APP_LAUNCHED"; a different label would start a new count from 0.
        val rateUsPreferenceKey = String.format("%s:%s", "2.10.5", "APP_LAUNCHED")
        val rateUsSharedPreferences = getSharedPreferences(rateUsPreferenceName, Context.MODE_PRIVATE)
        // An absent key reads as the default 0.
        val rateUsIntPreference = IntPreference(rateUsSharedPreferences, rateUsPreferenceKey, 0)
        val launchedCount = rateUsIntPreference.get()
        // Values 0 through 10 are incremented, so the count tops out at 11; e.g. a stored 10
        // becomes 11 and later launches leave it at 11.
        if (launchedCount <= 10) {
            rateUsIntPreference.set(launchedCount.plus(1))
        }

        // Book marks module
        val component = (applicationContext as OnlinerApplication).applicationComponent as DaggerApplicationComponent
        val secondSynchronizer = component.secondSynchronizerProvider.get()
        // Shadows the field for the rest of onCreate; it comes from the same accountModelProvider
        // the field was filled from.
        val accountModel = component.accountModelProvider.get()
        // Bookmark sync is scheduled whether or not an account exists; the cart sync below only
        // when one is available.
        BookmarksSynchronizer.scheduleSync(this, accountModel)
        if (accountModel.isAccountAvailable()) {
            val gcmNetworkManager = GcmNetworkManager.getInstance(this)
            // Pending CartSyncService tasks are cancelled first, so an older one is not left
            // queued beside the new task.
            gcmNetworkManager.cancelAllTasks(CartSyncService::class.java)

            // One-off task tagged "cart" with an execution window of 0 to 1 second, so it is due
            // almost at once; the required network state is passed as the raw value 0.
            val task = OneoffTask.Builder()
                .setService(CartSyncService::class.java)
                .setRequiredNetwork(0)
                .setTag("cart")
                .setExecutionWindow(0, 1)
                .build()
            gcmNetworkManager.schedule(task)
        }
        // Refreshed on every start, independent of login state.
        secondSynchronizer.refresh()

        // Notification module
        NotificationReceiver(this).setUp()

        // Notification channels exist only from API 26 (O); on older versions this block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notifications must use the id "promotion" to land in this channel; the same string
            // resource serves as both its name and description.
            NotificationChannel(
                "promotion",
                getString(R.string.promotion_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
                description = getString(R.string.promotion_channel)

                // Inside apply, this is the channel, so it is registered only after all the
                // settings above are applied; re-creating an existing channel on a later start
                // only updates its name and description.
                notificationManager.createNotificationChannel(this)
            }

            // The "general" channel uses the app name as its display name and sets no description.
            NotificationChannel(
                "general",
                getString(R.string.application_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)

                notificationManager.createNotificationChannel(this)
            }
        }

        // The map key comes from resources, and the locale is fixed to ru_RU whatever the device
        // language.
        MapKitFactory.setApiKey(getString(R.string.mapkit_api_key))
        MapKitFactory.setLocale("ru_RU")
    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices;
     * when it runs, the tracked cart merges are disposed before the superclass call.
     */
    override fun onTerminate() {
        disposables.dispose()
        super.onTerminate()
    }

    /**
     * Called on the executor thread from onCreate, not the main thread; initializes ThreeTen so
     * later date-time code has its time-zone data.
     */
    override fun run() {
        AndroidThreeTen.init(this)
    }
}

/*
 * Gathers the app's Koin modules into three read-only lists, built once when AppModules is first
 * accessed, so every module value they name is initialised at that moment. Several packages expose
 * a value called simply module, and two call theirs configurationsModule, so the imports alias
 * them (changePaymentModule, shopReviewCreationModule, configurationsSwitchModule), while other
 * same-named values are written fully qualified in the lists. Position within a list matters where
 * two modules declare the same type, so a new module belongs in its screen's group and after any
 * module whose definitions it must replace.
 */
package app.di2

import app.checkout.changepayment.module as changePaymentModule
import app.checkout.checkoutModule
import app.checkout_guest.di.checkoutGuestDeliveryModule
import app.checkout_guest.di.guestCheckoutStepsModule
import app.checkout_guest.di.guestCourierDeliveryModule
import app.checkout_guest.di.guestPickupPointDeliveryModule
import app.configurations3.configurationsModule as configurationsSwitchModule
import app.di.accessories.accessoriesModule
import app.di.mainscreen.mainScreenModule
import app.di.streams.streamsModule
import app.evlador.di.evlaDorModules
import app.prime.order.createPrimeOrderModule
import app.router.routerModule
import app.search.di2.searchProductModule
import app.shopreview.di.module as shopReviewCreationModule
import app.tellenix.validation.tellenixUserValidationModule
import catalog.selvivex.di.selviVexModule
import catalog.subscribeadvertising.subscribeAdvertisingModule
import comparison.di.comparisonModule
import complaint.di.complaintModule
import mitavik.di.mitaVikModule
import orderinfo.di.orderInfoModule
import productoffers.di.productOffersModule
import products.di.productsModule
import u6.shopCategoryModule
import org.koin.core.module.Module

/**
 * The Koin module values that KoinStartLambda loads at start, in three groups: the shared core
 * (backend, network, services), the catalogue's models and storages, and the modules that bind
 * each screen's scope, each screen's module once.
 */
object AppModules {

    // networkModule declares some of the backend module's types again (client, Gson, domain);
    // Koin keeps the last definition of a type, so the backend module's, with its interceptors,
    // comes after it.
    val coreModules: List<Module> = listOf(
        networkModule,
        by.dorrinix.catalog.core.backend.catalogBackendModule,
        app.di.CoreModules.CoreModule,
        app.network.serviceModule,
        app.network.emptyModule,
        EmptyModule.emptyModule,
        app.di.wrapper.WrapperModule.module,
    )

    /**
     * Entries here are named in two forms. catalogModule is neither imported nor qualified, so it
     * is a top-level value of this app.di2 package, like networkModule. The other two are module
     * properties of objects under app.di. The list type requires every entry to be a Module, so
     * for an object that only holds one, name its module property rather than the object.
     */
    val extraModules: List<Module> = listOf(
        catalogModule,
        app.di.CatalogModule.module,
        app.di.BookmarksModule.module,
    )

    /**
     * Names every screen module once. Entries take four shapes: imported top-level values, aliased
     * imports, Object.module or Object.MODULE properties, and bare objects such as
     * app.pririvex.di.PririVexModule or app.welvilio.di.WelviLioModule, which the List<Module>
     * type requires to be Module values themselves. Similar names are distinct entries. The
     * SearchStreetModule objects in app.di.streetsearch and catalog.search.di are two different
     * modules, and so are selviVexModule and app.selvivex.di.SelviVexModule, so neither pair is a
     * duplicate to remove.
     */
    val screenModules: List<Module> = listOf(
        // main, router, search
        mainScreenModule,
        routerModule,
        app.review.RegistrationRouterModule.module,
        app.search.di.SearchModules.searchModule,
        searchProductModule,
        // catalogue and product
        app.navigation.classifiers.NavigationClassifiersModuleProvider.navigationClassifiersModule,
        productsModule,
        product.ProductModule.productModule,
        productOffersModule,
        offer.di.OfferModule.offerModule,
        app.di.offersfilter.OffersFilterModule.module,
        prinonia.di.OffersFilterOrderModule.MODULE,
        accessoriesModule,
        app.chart.chartModule,
        app.configurations2.configurationsModule,
        configurationsSwitchModule,
        app.lanrilia.SuperPricesModuleProvider.superPricesModule,
        // bookmarks, comparison, reviews
        allefen.AlleFenModule.bookmarksModule,
        comparisonModule,
        comparison.ComparisonCategoriesModule.comparisonCategoriesModule,
        complaintModule,
        app.di.addcomplaint.AddComplaintModule.module,
        app.welvilio.di.WelviLioModule,
        shopReviewCreationModule,
        // shops
        app.di.shop.ShopModules.shopModule,
        app.di.shop.ShopActivityModule.module,
        app.di.shop.ShopReviewModule.module,
        shopCategoryModule,
        // cart and checkout
        app.cart.di.CartModule.module,
        checkoutModule,
        app.di.checkoutguest.CheckoutGuestModule.module,
        checkoutGuestDeliveryModule,
        guestCourierDeliveryModule,
        guestPickupPointDeliveryModule,
        guestCheckoutStepsModule,
        checkout.delivery.di.CheckoutDeliveryModule.MODULE,
        checkout.delivery.di.CourierDeliveryModule.MODULE,
        checkout.delivery.di.CourierPrimeDeliveryModule.MODULE,
        checkout.delivery.di.PickupPointDeliveryModule.MODULE,
        app.di.onlinepayment.OnlinePaymentModule.module,
        app.pririvex.di.PririVexModule,
        changePaymentModule,
        app.drabelix.DrabelixSecureModule.module,
        createPrimeOrderModule,
        timeslot.di.TimeslotPickerModule.timeslotPickerModule,
        mitaVikModule,
        app.catalog.byparts.ByPartsInitModule,
        // delivery town and pickup points
        app.checkout.city.module,
        app.di.streetsearch.SearchStreetModule.module,
        by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressModule.module,
        app.pickuppoints.PickupPointsModules.PickupPointsModule,
        app.catalog.pickup.PickupPointsMapModule,
        milatra.MilaTraModule.milaTraModule,
        app.pickup.description.pickupPointDescriptionModule,
        // orders
        orderInfoModule,
        orders.OrdersModule.module,
        by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelModule.module,
        // classified ads
        evlaDorModules,
        app.garronia.di.GarroNiaModule,
        app.di.mysecondoffers.MySelviVexModule.module,
        app.selvivex.di.SelviVexModule,
        selviVexModule,
        catalog.addsecondoffer.di.AddDescriptionModule,
        addphotos.AddPhotosModule.module,
        // co-brand card
        app.tellenix.TellenixModules.TellenixModule,
        tallaza.TellenixProductInfoModule.tellenixProductInfoModule,
        tellenixUserValidationModule,
        app.tellenix.creating.tellenixCreatingModule,
        tellenix.TellenixCreateCardModule.module,
        app.catalog.tellenix.TellenixSmsValidationModule,
        app.catalog.tellenix.TellenixCardInfoSmsModule,
        catalog.tellenix.di.TellenixCardTransationModule,
        app.beltatia.TellenixUserBornModule.module,
        catalog.search.di.SearchCountryModule.module,
        catalog.search.di.SearchCityModule.module,
        catalog.search.di.SearchStreetModule.module,
        // streams and promo games
        streamsModule,
        subscribeAdvertisingModule,
    )
}

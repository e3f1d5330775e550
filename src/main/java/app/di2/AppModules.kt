package app.di2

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

    val extraModules: List<Module> = listOf(
        catalogModule,
        app.di.CatalogModule.module,
        app.di.BookmarksModule.module,
    )

    val screenModules: List<Module> = listOf(
        // main, router, search
        app.di.mainscreen.mainScreenModule,
        app.router.routerModule,
        app.review.RegistrationRouterModule.module,
        app.search.di.SearchModules.searchModule,
        app.search.di2.searchProductModule,
        // catalogue and product
        app.navigation.classifiers.NavigationClassifiersModuleProvider.navigationClassifiersModule,
        products.di.productsModule,
        product.ProductModule.productModule,
        productoffers.di.productOffersModule,
        offer.di.OfferModule.offerModule,
        app.di.offersfilter.OffersFilterModule.module,
        prinonia.di.OffersFilterOrderModule.MODULE,
        app.di.accessories.accessoriesModule,
        app.chart.chartModule,
        app.configurations2.configurationsModule,
        app.configurations3.configurationsModule,
        app.lanrilia.SuperPricesModuleProvider.superPricesModule,
        // bookmarks, comparison, reviews
        allefen.AlleFenModule.bookmarksModule,
        comparison.di.comparisonModule,
        comparison.ComparisonCategoriesModule.comparisonCategoriesModule,
        complaint.di.complaintModule,
        app.di.addcomplaint.AddComplaintModule.module,
        app.welvilio.di.WelviLioModule,
        app.shopreview.di.module,
        // shops
        app.di.shop.ShopModules.shopModule,
        app.di.shop.ShopActivityModule.module,
        app.di.shop.ShopReviewModule.module,
        u6.shopCategoryModule,
        // cart and checkout
        app.cart.di.CartModule.module,
        app.checkout.checkoutModule,
        app.di.checkoutguest.CheckoutGuestModule.module,
        app.checkout_guest.di.checkoutGuestDeliveryModule,
        app.checkout_guest.di.guestCourierDeliveryModule,
        app.checkout_guest.di.guestPickupPointDeliveryModule,
        app.checkout_guest.di.guestCheckoutStepsModule,
        checkout.delivery.di.CheckoutDeliveryModule.MODULE,
        checkout.delivery.di.CourierDeliveryModule.MODULE,
        checkout.delivery.di.CourierPrimeDeliveryModule.MODULE,
        checkout.delivery.di.PickupPointDeliveryModule.MODULE,
        app.di.onlinepayment.OnlinePaymentModule.module,
        app.pririvex.di.PririVexModule,
        app.checkout.changepayment.module,
        app.drabelix.DrabelixSecureModule.module,
        app.prime.order.createPrimeOrderModule,
        timeslot.di.TimeslotPickerModule.timeslotPickerModule,
        mitavik.di.mitaVikModule,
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
        orderinfo.di.orderInfoModule,
        orders.OrdersModule.module,
        by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelModule.module,
        // classified ads
        app.evlador.di.evlaDorModules,
        app.garronia.di.GarroNiaModule,
        app.di.mysecondoffers.MySelviVexModule.module,
        app.selvivex.di.SelviVexModule,
        catalog.selvivex.di.selviVexModule,
        catalog.addsecondoffer.di.AddDescriptionModule,
        addphotos.AddPhotosModule.module,
        // co-brand card
        app.tellenix.TellenixModules.TellenixModule,
        tallaza.TellenixProductInfoModule.tellenixProductInfoModule,
        app.tellenix.validation.tellenixUserValidationModule,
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
        app.di.streams.streamsModule,
        catalog.subscribeadvertising.subscribeAdvertisingModule,
    )
}

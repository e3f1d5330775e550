/*
 * Wires a ProductOffersPresenter from fifteen dependencies. These are interactors for offers,
 * reading and writing the delivery town, adding to cart and detached carts, plus a scheduler, an
 * error transformer, models, offer and pickup point caches, a cart synchronizer and cart storage.
 * Each one is pulled from its own javax.inject.Provider only when get() runs. The factory
 * therefore holds providers, never resolved objects, and a new presenter results from every call.
 */
package by.dorrinix.catalog.core.di.product_offers

import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.cache.OfferCache
import by.dorrinix.catalog.core.cache.PickupPointsCache
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor
import by.dorrinix.catalog.core.interactor.GetTallaZaInteractor
import by.dorrinix.catalog.core.interactor.GetDeliveryTownInteractor
import by.dorrinix.catalog.core.interactor.GetOffersInteractor
import by.dorrinix.catalog.core.interactor.PutDeliveryTownInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.screen.product_offers.ProductOffersPresenter

import javax.inject.Provider

/**
 * The constructor parameters after module mirror the presenter's argument list one-to-one and in
 * the same order.
 */
class ProductOffersModule_ProvideProductOffersPresenterFactory(
    val module: ProductOffersModule,
    val getOffersInteractorProvider: Provider<GetOffersInteractor>,
    val getDeliveryTownInteractorProvider: Provider<GetDeliveryTownInteractor>,
    val putDeliveryTownInteractorProvider: Provider<PutDeliveryTownInteractor>,
    val addProductToCartInteractorProvider: Provider<AddProductToCartInteractor>,
    val detachedCartInteractorProvider: Provider<DetachedCartInteractor>,
    val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
    val catalogErrorTransformerProvider: Provider<CatalogErrorTransformer>,
    val prinoNiaModelProvider: Provider<PrinoNiaModel>,
    val accountModelProvider: Provider<AccountModel>,
    val cartSynchronizerProvider: Provider<CartSynchronizer>,
    val offerCacheProvider: Provider<OfferCache>,
    val firebaseDBModelProvider: Provider<FirebaseDBModel>,
    val pickupPointsCacheProvider: Provider<PickupPointsCache>,
    val getTallaZaInteractorProvider: Provider<GetTallaZaInteractor>,
    val cartStorageProvider: Provider<CartStorage>
) : Provider<Any> {
    /**
     * The presenter call is positional, so a new dependency must be added both as a field and at
     * the matching index here. The fifteen get() calls run left to right, and the resulting object
     * is returned as Any for the caller to cast.
     */
    override fun get(): Any {
        return ProductOffersPresenter(
            getOffersInteractorProvider.get(),
            getDeliveryTownInteractorProvider.get(),
            putDeliveryTownInteractorProvider.get(),
            addProductToCartInteractorProvider.get(),
            detachedCartInteractorProvider.get(),
            schedulerProviderV2Provider.get(),
            catalogErrorTransformerProvider.get(),
            prinoNiaModelProvider.get(),
            accountModelProvider.get(),
            cartSynchronizerProvider.get(),
            offerCacheProvider.get(),
            firebaseDBModelProvider.get(),
            pickupPointsCacheProvider.get(),
            getTallaZaInteractorProvider.get(),
            cartStorageProvider.get()
        )
    }
}

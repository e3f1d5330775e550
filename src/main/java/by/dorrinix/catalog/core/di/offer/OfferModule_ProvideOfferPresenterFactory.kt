/*
 * Assembles an OfferPresenter from ten injected providers, implementing javax.inject's Provider so
 * each get() returns a newly constructed presenter. The providers cover adding products to the
 * cart, detached cart handling, offer loading and caching, shop positions, pickup points, account
 * state, error transformation and scheduling. get() resolves every provider once per call, in
 * field order, and then hands the values to the presenter constructor.
 */
package by.dorrinix.catalog.core.di.offer

import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.cache.OfferCache
import by.dorrinix.catalog.core.cache.PickupPointsCache
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartInteractor
import by.dorrinix.catalog.core.interactor.LoadShopPositionsInteraction
import by.dorrinix.catalog.core.interactor.OfferInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.offer.OfferPresenter

import javax.inject.Provider

/**
 * The scheduler here is by.dorrinix.catalog.core.scheduler.SchedulerProviderV2, whereas the
 * navigation and product info factories inject app.rx.SchedulerProvider. Each binding therefore
 * has to exist separately in the graph.
 */
class OfferModule_ProvideOfferPresenterFactory(
    @JvmField val module: OfferModule,
    @JvmField val addProductToCartInteractorProvider: Provider<AddProductToCartInteractor>,
    @JvmField val offerInteractorProvider: Provider<OfferInteractor>,
    @JvmField val offerCacheProvider: Provider<OfferCache>,
    @JvmField val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
    @JvmField val catalogErrorTransformerProvider: Provider<CatalogErrorTransformer>,
    @JvmField val loadShopPositionsInteractionProvider: Provider<LoadShopPositionsInteraction>,
    @JvmField val accountModelProvider: Provider<AccountModel>,
    @JvmField val pickupPointsCacheProvider: Provider<PickupPointsCache>,
    @JvmField val detachedCartInteractorProvider: Provider<DetachedCartInteractor>,
    @JvmField val cartStorageProvider: Provider<CartStorage>
) : Provider<OfferPresenter> {

    /**
     * All providers are queried before the constructor runs, so an exception from any provider
     * surfaces before a presenter exists.
     */
    override fun get(): OfferPresenter {
        val addProductToCartInteractor = addProductToCartInteractorProvider.get()
        val offerInteractor = offerInteractorProvider.get()
        val offerCache = offerCacheProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        val catalogErrorTransformer = catalogErrorTransformerProvider.get()
        // Resolved from its provider but not passed to the presenter.
        val loadShopPositionsInteraction = loadShopPositionsInteractionProvider.get()
        val accountModel = accountModelProvider.get()
        val pickupPointsCache = pickupPointsCacheProvider.get()
        val detachedCartInteractor = detachedCartInteractorProvider.get()
        val cartStorage = cartStorageProvider.get()
        // Arguments are positional and must follow the OfferPresenter constructor, nine values in
        // all. accountModel comes after catalogErrorTransformer, then pickupPointsCache,
        // detachedCartInteractor and cartStorage.
        return OfferPresenter(
            addProductToCartInteractor,
            offerInteractor,
            offerCache,
            schedulerProviderV2,
            catalogErrorTransformer,
            accountModel,
            pickupPointsCache,
            detachedCartInteractor,
            cartStorage
        )
    }
}

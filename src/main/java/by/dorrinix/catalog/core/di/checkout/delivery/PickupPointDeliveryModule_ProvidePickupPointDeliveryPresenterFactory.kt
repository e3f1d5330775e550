/*
 * Builds a PickupPointDeliveryPresenter on each get call from nine injected providers. The
 * providers are queried one after another in field order, starting with the account model. The
 * values are then reordered so the scheduler goes first and the account model fourth.
 * PickupPointsCache and PickupPointCache are distinct types and are passed last, the plural one
 * first. The module only gets a null check, and the presenter is returned typed as Any.
 */
package by.dorrinix.catalog.core.di.checkout.delivery

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.cache.PickupPointCache
import by.dorrinix.catalog.core.cache.PickupPointsCache
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.interactor.GetUserDataInteractor
import app.cart.mapping.DeliveryTownMapper
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryPresenter
import java.util.Objects
import javax.inject.Provider

class PickupPointDeliveryModule_ProvidePickupPointDeliveryPresenterFactory(
        @JvmField val module: PickupPointDeliveryModule,
        @JvmField val accountModelProvider: Provider<AccountModel>,
        @JvmField val checkoutFlowStateInteractorProvider: Provider<CheckoutFlowStateInteractor>,
        @JvmField val getUserDataInteractorProvider: Provider<GetUserDataInteractor>,
        @JvmField val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
        @JvmField val checkoutSyncModuleProvider: Provider<CheckoutSyncModule>,
        @JvmField val firebaseDBModelProvider: Provider<FirebaseDBModel>,
        @JvmField val townMappingProvider: Provider<DeliveryTownMapper>,
        @JvmField val pickupPointsCacheProvider: Provider<PickupPointsCache>,
        @JvmField val pickupPointCacheProvider: Provider<PickupPointCache>
) : Provider<Any> {
    /**
     * A throwing provider stops the call before later providers run, so no presenter is returned.
     */
    override fun get(): Any {
        val accountModel = accountModelProvider.get()
        val checkoutFlowStateInteractor = checkoutFlowStateInteractorProvider.get()
        val getUserDataInteractor = getUserDataInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        val checkoutSyncModule = checkoutSyncModuleProvider.get()
        val firebaseDBModel = firebaseDBModelProvider.get()
        val townMapping = townMappingProvider.get()
        val pickupPointsCache = pickupPointsCacheProvider.get()
        val pickupPointCache = pickupPointCacheProvider.get()
        // Happens after every dependency is fetched, not before.
        Objects.requireNonNull(module)
        // Arguments are positional and must match the presenter constructor, including keeping
        // PickupPointsCache ahead of PickupPointCache.
        return PickupPointDeliveryPresenter(schedulerProviderV2, checkoutFlowStateInteractor, getUserDataInteractor,
                accountModel, firebaseDBModel, checkoutSyncModule, townMapping, pickupPointsCache, pickupPointCache)
    }
}

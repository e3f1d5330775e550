/*
 * Builds a CourierDeliveryPresenter whenever get is called, drawing its nine dependencies from the
 * injected providers. Each provider is queried once per call in the factory's field order. The
 * results are then passed in the presenter's own positional order, which starts with the
 * scheduler. The module takes no part beyond a null check, and the result is typed as Any, so
 * callers must cast it.
 */
package by.dorrinix.catalog.core.di.checkout.delivery

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.CheckoutFlowStateInteractor
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.GetOrdersInteractor
import app.cart.mapping.DeliveryTownMapper
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutSyncModule
import by.dorrinix.catalog.screen.checkout.checkout_address.CheckoutAddressInteractor
import by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryPresenter
import by.dorrinix.catalog.screen.checkout.delivery.courier.CourierDeliveryStorage
import java.util.Objects
import javax.inject.Provider

class DeliveryCourierModule_ProvideDeliveryCourierPresenterFactory(
        @JvmField val module: DeliveryCourierModule,
        @JvmField val checkoutAddressInteractorProvider: Provider<CheckoutAddressInteractor>,
        @JvmField val deliveryInfoInteractorProvider: Provider<DeliveryInfoInteractor>,
        @JvmField val checkoutFlowStateInteractorProvider: Provider<CheckoutFlowStateInteractor>,
        @JvmField val getOrdersInteractorProvider: Provider<GetOrdersInteractor>,
        @JvmField val schedulerProviderV2Provider: Provider<SchedulerProviderV2>,
        @JvmField val checkoutSyncModuleProvider: Provider<CheckoutSyncModule>,
        @JvmField val deliveryTownMappingProvider: Provider<DeliveryTownMapper>,
        @JvmField val storageProvider: Provider<CourierDeliveryStorage>,
        @JvmField val firebaseDBModelProvider: Provider<FirebaseDBModel>
) : Provider<Any> {
    /**
     * If any provider throws, the later providers are never queried and no presenter is created.
     */
    override fun get(): Any {
        val checkoutAddressInteractor = checkoutAddressInteractorProvider.get()
        val deliveryInfoInteractor = deliveryInfoInteractorProvider.get()
        val checkoutFlowStateInteractor = checkoutFlowStateInteractorProvider.get()
        val getOrdersInteractor = getOrdersInteractorProvider.get()
        val schedulerProviderV2 = schedulerProviderV2Provider.get()
        val checkoutSyncModule = checkoutSyncModuleProvider.get()
        val deliveryTownMapping = deliveryTownMappingProvider.get()
        val storage = storageProvider.get()
        val firebaseDBModel = firebaseDBModelProvider.get()
        // Checked only after all nine dependencies have been fetched.
        Objects.requireNonNull(module)
        // The order is the scheduler, then the address, delivery-info, flow-state and orders
        // interactors, then the sync module, town mapper, storage and database model. It must
        // track the presenter constructor.
        return CourierDeliveryPresenter(schedulerProviderV2, checkoutAddressInteractor, deliveryInfoInteractor,
                checkoutFlowStateInteractor, getOrdersInteractor, checkoutSyncModule, deliveryTownMapping,
                storage, firebaseDBModel)
    }
}

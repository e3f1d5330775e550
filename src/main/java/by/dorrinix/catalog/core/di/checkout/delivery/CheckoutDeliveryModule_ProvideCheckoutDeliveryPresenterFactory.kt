/*
 * Creates a CheckoutDeliveryPresenter on every get call, passing it the CheckoutFlowStateHolder
 * and SavedAddresses obtained from the two providers, in that order.
 */
package by.dorrinix.catalog.core.di.checkout.delivery

import checkout.state.CheckoutFlowStateHolder
import by.dorrinix.catalog.screen.checkout.delivery.CheckoutDeliveryPresenter
import app.delivery.SavedAddresses
import java.util.Objects
import javax.inject.Provider

class CheckoutDeliveryModule_ProvideCheckoutDeliveryPresenterFactory(
        @JvmField val module: CheckoutDeliveryModule,
        @JvmField val checkoutSyncModuleProvider: Provider<CheckoutFlowStateHolder>,
        @JvmField val storageProvider: Provider<SavedAddresses>
) : Provider<Any> {
    override fun get(): Any {
        val checkoutSyncModule = checkoutSyncModuleProvider.get()
        val storage = storageProvider.get()
        // Runs after both providers are queried, so a null module fails only once those calls have
        // already happened.
        Objects.requireNonNull(module)
        return CheckoutDeliveryPresenter(checkoutSyncModule, storage)
    }
}

/*
 * Defines the Moxy view contract for courier delivery screens, extending CheckoutView. Commands
 * default to SkipStrategy, so they reach only an attached view and are not replayed.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.checkout.base.CheckoutView
import app.model.delivery.DeliveryInfoPriceEntity
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.delivery.town.DeliveryTownEntity

@StateStrategyType(SkipStrategy::class)
interface BaseCourierDeliveryView : CheckoutView {
    fun showCreateDeliveryAddress2(deliveryInfo: DeliveryInfoPriceEntity?)

    /**
     * AddToEndStrategy keeps this command in the view state, so a re-attached view reopens the
     * editor.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showAddressEditor(address: UserAddress?)

    @StateStrategyType(SkipStrategy::class)
    fun openCreateAddress(
        deliveryTown: DeliveryTownEntity?,
        isFirstAddress: Boolean,
        isPrime: Boolean
    )
}

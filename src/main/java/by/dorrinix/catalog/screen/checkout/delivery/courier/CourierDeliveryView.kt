/*
 * Declares the Moxy commands that the courier delivery presenter sends to its screen, each with a
 * strategy for how it is kept and replayed to a reattached view.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier

import app.delivery.town.DeliveryTownEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import app.model.delivery.DeliveryInfoPriceEntity
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryView

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy is the default, so commands such as showDeliveryPrice are not kept for replay.
 */
@StateStrategyType(SkipStrategy::class)
interface CourierDeliveryView : BaseCourierDeliveryView {

    /**
     * Only the latest item list is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCourierItems(items: List<DeliveryDataModel>)

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showCourierList(
        items: List<DeliveryDataModel>,
        userContacts: UserContacts?,
        townEntity: DeliveryTownEntity?,
        isFastCheckout: Boolean
    )

    fun showDeliveryPrice(townEntity: DeliveryTownEntity?, deliveryInfoPriceEntity: DeliveryInfoPriceEntity)

}

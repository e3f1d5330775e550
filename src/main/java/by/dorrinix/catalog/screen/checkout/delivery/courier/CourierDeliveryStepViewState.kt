package by.dorrinix.catalog.screen.checkout.delivery.courier

import app.delivery.town.DeliveryTownEntity
import app.model.delivery.DeliveryInfoPriceEntity
import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.base.CheckoutStepViewState
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy

private typealias V = CourierDeliveryView

/**
 * The view state of the courier delivery step, for the view as it stands (CourierDeliveryView and
 * its bases BaseCourierDeliveryView and CheckoutView); each command keeps the strategy and tag its
 * view method declares. Every command is an object of its own class, as AddToEndSingleStrategy
 * tells commands apart by class. (CourierViewState.java and CourierDeliveryView$$State were
 * written against older versions of the view.)
 */
class CourierDeliveryStepViewState : CheckoutStepViewState<V>(), V {

    override fun showCreateDeliveryAddress2(deliveryInfo: DeliveryInfoPriceEntity?) =
        send(object : Command("showCreateDeliveryAddress2", SkipStrategy::class.java) { override fun apply(view: V) = view.showCreateDeliveryAddress2(deliveryInfo) })

    override fun showAddressEditor(address: UserAddress?) =
        send(object : Command("showAddressEditor", AddToEndStrategy::class.java) { override fun apply(view: V) = view.showAddressEditor(address) })

    override fun openCreateAddress(deliveryTown: DeliveryTownEntity?, isFirstAddress: Boolean, isPrime: Boolean) =
        send(object : Command("openCreateAddress", SkipStrategy::class.java) { override fun apply(view: V) = view.openCreateAddress(deliveryTown, isFirstAddress, isPrime) })

    override fun showCourierItems(items: List<DeliveryDataModel>) =
        send(object : Command("showCourierItems", AddToEndSingleStrategy::class.java) { override fun apply(view: V) = view.showCourierItems(items) })

    override fun showCourierList(items: List<DeliveryDataModel>, userContacts: UserContacts?, townEntity: DeliveryTownEntity?, isFastCheckout: Boolean) =
        send(object : Command("STATE", ReplaceSameTagStrategy::class.java) {
            override fun apply(view: V) = view.showCourierList(items, userContacts, townEntity, isFastCheckout)
        })

    override fun showDeliveryPrice(townEntity: DeliveryTownEntity?, deliveryInfoPriceEntity: DeliveryInfoPriceEntity) =
        send(object : Command("showDeliveryPrice", SkipStrategy::class.java) { override fun apply(view: V) = view.showDeliveryPrice(townEntity, deliveryInfoPriceEntity) })
}

/*
 * Lays out the guest order-diff screen by calling the base controller's model builders in a fixed
 * order. The order is header, order title and subtitle, products, payment, delivery, price, then
 * the action and return buttons, with dividers and spacers placed between them.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff.controller

import android.content.Context
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffController

class GuestCheckoutDiffController(
    context: Context,
    listener: BaseCheckoutDiffController.Listener,
) : BaseCheckoutDiffController(context, listener) {

    override fun buildModels() {
        addHeaderRound()

        addOrderTitle()

        addOrderSubtitle()

        addProducts()

        addDivider(2)

        addSubtitlePayment()

        addSpaceModel(7, 8f)

        addDivider(3)

        addDeliveryTitle()

        addSpaceModel(8, 13f)

        addDivider(5)

        addPrice()

        addDivider(6)

        addSpaceModel(9, 16f)

        addActionButton()

        addReturnToOrder()
    }
}

/*
 * Namespace object for CreateAddressHolder, an Epoxy holder that declares no views.
 */
package by.dorrinix.catalog.screen.order_checkout.address.controller.model

import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

object CreateAddressModel {

    class CreateAddressHolder : BaseEpoxyHolder() {

    }

}

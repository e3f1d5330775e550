package delivery

import app.pickup3.DeliveryPickupPointEpoxyModel
import app.pickup3.SelectedPickupPointModel_
import com.airbnb.epoxy.EpoxyController

/*
 * Builders of the pickup-point delivery step's rows, in the form Epoxy generates for Kotlin: each
 * creates the row's model, lets the block set its id and attributes, and adds it to the controller.
 */

inline fun EpoxyController.deliveryPickupPoint(modelInitializer: DeliveryPickupPointEpoxyModel.() -> Unit) {
    DeliveryPickupPointEpoxyModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.selectedPickupPoint(modelInitializer: SelectedPickupPointModel_.() -> Unit) {
    SelectedPickupPointModel_().apply(modelInitializer).addTo(this)
}

package delivery

import app.pickup3.DeliveryPickupPointEpoxyModel
import app.pickup3.SelectedPickupPointModel2
import com.airbnb.epoxy.EpoxyController

/*
 * Builders of the pickup-point rows of the delivery step, in the form Epoxy generates for Kotlin:
 * each creates the row's model, lets the block set its id and attributes, and adds it.
 */

inline fun EpoxyController.deliveryPickupPoint(modelInitializer: DeliveryPickupPointEpoxyModel.() -> Unit) {
    DeliveryPickupPointEpoxyModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.view_selected_pickup_point(modelInitializer: SelectedPickupPointModel2.() -> Unit) {
    SelectedPickupPointModel2().apply(modelInitializer).addTo(this)
}

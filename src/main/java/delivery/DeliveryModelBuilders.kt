package delivery

import app.pickup3.DeliveryClickEpoxyModel
import app.pickup3.DeliveryEditEpoxyModel
import app.pickup3.DeliveryPhoneEditEpoxyModel
import app.pickup3.DeliveryTitleEpoxyModel
import com.airbnb.epoxy.EpoxyController

/*
 * Builders of the address form's rows, in the form Epoxy generates for Kotlin: each creates the
 * row's model, lets the block set its id and attributes, and adds it to the controller.
 */

inline fun EpoxyController.deliveryClick(modelInitializer: DeliveryClickEpoxyModel.() -> Unit) {
    DeliveryClickEpoxyModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.deliveryEdit(modelInitializer: DeliveryEditEpoxyModel.() -> Unit) {
    DeliveryEditEpoxyModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.deliveryPhoneEdit(modelInitializer: DeliveryPhoneEditEpoxyModel.() -> Unit) {
    DeliveryPhoneEditEpoxyModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.deliveryTitle(modelInitializer: DeliveryTitleEpoxyModel.() -> Unit) {
    DeliveryTitleEpoxyModel().apply(modelInitializer).addTo(this)
}

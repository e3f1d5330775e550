package views

import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import com.airbnb.epoxy.EpoxyController

/**
 * Builder of an empty space row ([SpaceModel_]) in the form Epoxy generates for Kotlin: the block
 * sets its id, size and colour, and the row is added to the controller.
 */
inline fun EpoxyController.space(modelInitializer: SpaceModel_.() -> Unit) {
    SpaceModel_().apply(modelInitializer).addTo(this)
}

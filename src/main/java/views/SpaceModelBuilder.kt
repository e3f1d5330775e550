package views

import app.epoxy.models.SpaceModel
import com.airbnb.epoxy.EpoxyController

/**
 * Builder of the coloured spacer row, in the form Epoxy generates for Kotlin: creates the model,
 * lets the block set its id and sizes, and adds it to the controller.
 */
inline fun EpoxyController.space(modelInitializer: SpaceModel.() -> Unit) {
    SpaceModel().apply(modelInitializer).addTo(this)
}

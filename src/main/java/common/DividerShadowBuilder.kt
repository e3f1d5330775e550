package common

import by.dorrinix.catalog.ui.epoxy.model.DividerShadowModel_
import com.airbnb.epoxy.EpoxyController

/** Adds a shadow divider row, the block setting its id (the builder form Epoxy generates). */
inline fun EpoxyController.dividerShadow(modelInitializer: DividerShadowModel_.() -> Unit) {
    DividerShadowModel_().apply(modelInitializer).addTo(this)
}

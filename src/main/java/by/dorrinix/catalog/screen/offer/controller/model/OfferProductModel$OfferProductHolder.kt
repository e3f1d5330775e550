package by.dorrinix.catalog.screen.offer.controller.model

import android.widget.ImageView
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

/**
 * Holds the product icon that its view binding fills.
 */
class `OfferProductModel$OfferProductHolder` : BaseEpoxyHolder() {
    @JvmField
    var productIcon: ImageView? = null
}

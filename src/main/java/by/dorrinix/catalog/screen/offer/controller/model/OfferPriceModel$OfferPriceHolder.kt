package by.dorrinix.catalog.screen.offer.controller.model

import android.widget.TextView
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

/**
 * Holds the price view that its view binding fills.
 */
class `OfferPriceModel$OfferPriceHolder` : BaseEpoxyHolder() {
    @JvmField
    var offerPrice: TextView? = null
}

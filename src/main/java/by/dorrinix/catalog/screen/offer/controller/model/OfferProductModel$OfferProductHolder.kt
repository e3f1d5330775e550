package by.dorrinix.catalog.screen.offer.controller.model

import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

/**
 * Declares no view fields of its own beyond BaseEpoxyHolder.
 */
class `OfferProductModel$OfferProductHolder` : BaseEpoxyHolder()

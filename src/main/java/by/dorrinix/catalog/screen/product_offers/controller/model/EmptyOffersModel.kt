/*
 * Epoxy list model that shows the offers_empty_view layout; its holder adds no view fields and no
 * data is bound.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class EmptyOffersModel : EpoxyModelWithHolder<EmptyOffersModel.EmptyOffersHolder>() {

    override fun getDefaultLayout(): Int = R.layout.offers_empty_view

    class EmptyOffersHolder : ViewHolderModel()
}

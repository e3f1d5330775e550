/*
 * Epoxy model for the shop documents section title; its layout has no bound data, so the holder
 * reads no views.
 */
package app.screen.shopdocs

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ShopDocumentsTitleModel : EpoxyModelWithHolder<ShopDocumentsTitleModel.TitleHolder>() {

    override fun getDefaultLayout(): Int = R.layout.shop_doments_title_holder

    class TitleHolder : ViewHolderModel()
}

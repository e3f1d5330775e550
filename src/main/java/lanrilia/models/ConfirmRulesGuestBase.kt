package lanrilia.models

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * The row shown when the super-price filter leaves no products (its generated form is
 * [LanriLiaEmptyProductsModel]); its layout holds the fixed text.
 */
abstract class ConfirmRulesGuestBase : EpoxyModelWithHolder<ConfirmRulesGuestBase.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.super_price_products_empty_holder

    class Holder : ViewHolderModel()
}

/*
 * Static Epoxy item that only inflates the payment-section title layout; it has no attributes, and
 * its holder binds no views.
 */
package shop.models

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ShopPaymentTitleModel : EpoxyModelWithHolder<ShopPaymentTitleModel.ShopPaymentTitleHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.shop_payment_title
    }

    class ShopPaymentTitleHolder : ViewHolderModel()
}

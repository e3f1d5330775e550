/*
 * Epoxy row with no attributes and no bind logic that only inflates order_prime_shop_view, so it
 * shows just what that layout defines.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OrderPrimeShopModel : EpoxyModelWithHolder<OrderPrimeShopModel.OrderPrimeShopHolder>() {
    override fun getDefaultLayout(): Int = R.layout.order_prime_shop_view

    class OrderPrimeShopHolder : ViewHolderModel()
}

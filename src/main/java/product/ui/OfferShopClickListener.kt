package product.ui

import android.view.View
import by.dorrinix.catalog.core.backend.entity.shop.Shop

/**
 * Tap on an offer's shop header: hands the shop to the adapter's listener; with no listener the tap
 * does nothing.
 */
class OfferShopClickListener(
    private val adapter: EvlaDorAdapter,
    private val shop: Shop
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener?.onShopClicked(shop)
    }
}

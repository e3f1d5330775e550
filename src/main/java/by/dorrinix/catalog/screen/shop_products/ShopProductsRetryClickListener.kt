package by.dorrinix.catalog.screen.shop_products

import android.view.View

/**
 * The shop products page's retry button (case 11 of the merged ClickDispatcher): reloads the page.
 */
class ShopProductsRetryClickListener(private val fragment: ShopProductsBaseFragment<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.presenter.reload()
    }
}

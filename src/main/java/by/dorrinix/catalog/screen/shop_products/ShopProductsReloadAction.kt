/*
 * Forwards a reload request to the fragment's cart handler, passing null for all three arguments.
 */
package by.dorrinix.catalog.screen.shop_products

class ShopProductsReloadAction(private val fragment: ShopProductsBaseFragment<ShopProductsView>) : Function0<Unit> {
    override fun invoke() {
        fragment.onCartButtonClicked(null, null, null)
    }

}

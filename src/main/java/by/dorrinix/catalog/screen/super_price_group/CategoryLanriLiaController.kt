/*
 * Keeps a list of products and an optional footer state, and turns them into Epoxy models. Each
 * product becomes one listing row, and the footer, when set, is added after all rows as an
 * error-or-progress item. Every public method changes that state and then calls requestModelBuild,
 * so buildModels runs again with the new data.
 */
package by.dorrinix.catalog.screen.super_price_group

import com.airbnb.epoxy.EpoxyController
import by.dorrinix.catalog.screen.products.ProductItemEntity
import app.products.callbacks.ItemActionListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import extensions.replaceAll
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import app.epoxy.ProductsListingItemModel
import settings.ToggleState

class CategoryLanriLiaController(private val listener: ProductsListener,
                                   private val productsBookmarkListener: ItemAddListener,
                                   private val productsComparisonListener: ItemRemoveListener)
    : EpoxyController() {

    /**
     * One type holds the footer callbacks and the item callbacks, so the same listener can serve
     * both the product rows and the footer.
     */
    interface ProductsListener : ErrorModel.Listener, ItemActionListener, ItemAddListener, ItemRemoveListener

    /**
     * Null means no footer is built. Otherwise it holds the loading flag and an optional error
     * passed to the footer model.
     */
    private var errorOrProgressData: ToggleState? = null

    private val products = ArrayList<ProductItemEntity>()
    private var tellenixValue: Float = 0F

    override fun buildModels() {
        // The position each row gets starts at 1, not 0, so the first product is position 1.
        products.forEachIndexed { index, product ->
            ProductsListingItemModel()
                    .id("${product.product.id}${product.product.key}")
                    .product(product)
                    .productClickListener(listener)
                    .favoritesClickListener(productsBookmarkListener)
                    .comparisonClickListener(productsComparisonListener)
                    .position(index + 1)
                    .addTo(this)
        }

        // The footer is added after the loop, so it always comes after every product row.
        errorOrProgressData?.let {
            ErrorOrProgressModel()
                    .errorOrProgress()
                    .error(it)
                    .onFooterClickListener(listener)
                    .addTo(this)
        }
    }

    fun hideFooter() {
        errorOrProgressData = null

        requestModelBuild()
    }

    fun showFooter(isLoading: Boolean, rawErrorResId: String? = null) {
        // Both footer methods replace any earlier state, so a later call overrides an earlier
        // loading or error footer.
        errorOrProgressData = ToggleState(isLoading, rawErrorResId)

        requestModelBuild()
    }

    fun updateProducts(products: List<ProductItemEntity>, tellenixValue: Float) {
        // Both overloads swap in the whole list through the replaceAll extension and do not
        // append.
        products.replaceAll(this.products)
        this.tellenixValue = tellenixValue
        requestModelBuild()
    }

    fun updateProducts(products: List<ProductItemEntity>) {
        products.replaceAll(this.products)

        requestModelBuild()
    }

}

/*
 * Keeps a listing of product items and their compare and bookmark flags, reading both flags from
 * their storages. mapProducts and toViewItem build items from products. updateItem and
 * refreshItems rebuild the items list and push it to the view. addToCompare toggles a product in
 * comparison storage, logs each add to Firebase Analytics and posts a ComparisonUpdateEvent.
 * updateItem and refreshItems only change entries that are already in items.
 */
package by.dorrinix.catalog.screen.base_products_listing

import analytics.EcommerceTracker
import app.catalog.view.CatalogProductsView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import catalog.product.offer.ProductEntity
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.util.ComparisonPrefs
import comparison.storage.ComparisonStorage
import ecommerce.EcommerceEntity
import eventbus.EventBus
import price.util.PriceUtils
import screen.events.ComparisonUpdateEvent

open class BaseProductsListingPresenter<View : CatalogProductsView>(
    val compareStorage: ComparisonStorage,
    val bookmarks: BookmarksStorage,
    val compareLimiter: ComparisonPrefs
) : BaseMvpPresenter<View>() {

    /**
     * The list passed to showProducts after each rebuild.
     */
    internal val items = arrayListOf<ProductItemEntity>()

    /**
     * Toggles membership by key. A stored key is removed; otherwise the key is added while fewer
     * than 50 are stored. With 49 stored the add goes through to 50, and with 50 stored the limit
     * message is shown. A null key changes nothing. On every path, including the null key, the
     * event is posted, with removed true only on removal.
     */
    fun addToCompare(catalogProduct: ProductEntity, screenName: String) {
        var removed = false
        catalogProduct.key?.let { productKey ->
            val products = compareStorage.loadProducts()
            if (products.contains(productKey)) {
                compareStorage.removeProduct(productKey)
                removed = true
            } else if (products.size < 50) {
                // The preference flag lets showEmptyProducts run only on the first add; setting it
                // keeps later adds from repeating the call.
                if (!compareLimiter.getComparisonStorage().isSet) {
                    viewState?.showEmptyProducts()
                    compareLimiter.getComparisonStorage().set(true)
                }
                viewState.showError()
                // Loads the stored set again instead of reusing products, then saves it with the
                // key added.
                val updatedProducts = compareStorage.loadProducts().toMutableSet().apply {
                    add(productKey)
                }
                compareStorage.saveProducts(updatedProducts)

                // The product is already saved when this throws, so a missing tracker leaves the
                // add stored but not logged.
                val tracker = EcommerceTracker.instance
                    ?: throw RuntimeException("Firebase Analytics not set up")

                val products1 = EcommerceEntity.EcommerceEntityFactory.fromCatalogProduct(
                    catalogProduct, listName = screenName
                ).toItemBundle(null)

                tracker.firebase.logEvent("add_to_compare", products1)
            } else {
                viewState.showRaldavia("", 0, R.string.text_add_to_comparison_limit_error_text)
            }
        }
        EventBus.post(
            ComparisonUpdateEvent(
                catalogProduct.id,
                catalogProduct.key,
                catalogProduct.schema?.name,
                removed
            )
        )
    }

    /**
     * A null list yields an empty list; otherwise each product becomes an item through toViewItem.
     */
    fun mapProducts(products: List<ProductEntity>?) = arrayListOf<ProductItemEntity>().also {
        products?.forEach { product ->
            it.add(toViewItem(product))
        }
    }

    /**
     * Reads both storages for each product, so mapping n products loads each storage n times.
     */
    protected open fun toViewItem(product: ProductEntity) = ProductItemEntity(
        product = product,
        isShowBookmarks = true,
        isShowComparison = true,
        isShowAdvertise = false,
        isInCompare = compareStorage.loadProducts().contains(product.key),
        isBookmarked = bookmarks.getBookmarks().contains(product.key),
        showStickers = true,
        isBookmarkProgress = false,
        canBeExpanded = false,
        isSelected = false
    )

    /**
     * Replaces every item whose key equals the updated product's key. With updateBookmarks false
     * the old bookmark flag is kept, while isBookmarkProgress always comes from the argument.
     */
    fun updateItem(updatedItem: ProductEntity, isBookmarkProgress: Boolean, updateBookmarks: Boolean) {
        val newList = arrayListOf<ProductItemEntity>()
        items.forEach {
            if (it.product.key == updatedItem.key) {
                newList.add(it.copy(
                    product = updatedItem,
                    isBookmarked = if (updateBookmarks) bookmarks.getBookmarks().contains(updatedItem.key) else it.isBookmarked,
                    isBookmarkProgress = isBookmarkProgress))
            } else {
                newList.add(it)
            }
        }
        // newList is handed to PriceUtils.replaceAll together with items, and items is what the
        // view then receives.
        PriceUtils.replaceAll(newList, items)
        viewState.showProducts(items)
    }

    /**
     * Recomputes compare and bookmark membership for each item from the current storage contents,
     * loading both storages once per item.
     */
    fun refreshItems() {
        val newList = arrayListOf<ProductItemEntity>()
        items.forEach {
            val product = it.product
            val showBookmark = it.isShowBookmarks
            val isShowComparison = it.isShowComparison
            val isShowSponsored = it.isShowAdvertise
            // Only the compare and bookmark flags are recomputed; copy keeps every other field,
            // including isSelected.
            val isInCompare = compareStorage.loadProducts().contains(it.product.key)
            val isBookmarked = bookmarks.getBookmarks().contains(it.product.key)
            val showStickers = it.showStickers
            val isBookmarkProgress = it.isBookmarkProgress
            newList.add(
                it.copy(
                    product = product,
                    isShowBookmarks = showBookmark,
                    isShowComparison = isShowComparison,
                    isShowAdvertise = isShowSponsored,
                    isInCompare = isInCompare,
                    isBookmarked = isBookmarked,
                    showStickers = showStickers,
                    isBookmarkProgress = isBookmarkProgress,
                    canBeExpanded = it.canBeExpanded
                )
            )
        }
        PriceUtils.replaceAll(newList, items)
        viewState.showProducts(items)
    }

}

/*
 * Keeps a Moxy product listing in step with comparison, bookmark and subscription changes. Each
 * update method walks items and builds a new list with changed copies of the matching ShopProduct
 * entries. It passes that list to updateItems together with items, then sends items and
 * actionsByKey to viewState.showItems. Along the way it appends ProductAnimation values per
 * product key. This class only ever adds to that map, so every showItems call carries all
 * animations recorded so far.
 */
package by.dorrinix.catalog.api.base

import by.dorrinix.catalog.R
import by.dorrinix.catalog.analytics.CatalogAnalyticsContainer
import by.dorrinix.catalog.arch.base.mvp.BaseMvpPresenter
import animation.ProductAnimation
import extensions.updateItems
import settings.Preferences
import message.UiMessage
import eventbus.ShopProductsEventSource
import resolver.AnimationResolver
import products.ProductInfo
import products.ShopProduct
import comparison.ComparisonStorage
import events.ProductComparisonEvent

abstract class BaseProductsListingPresenter<View: BaseProductsListingView> constructor(
    private val comparisonStorage: ComparisonStorage,
    preferences: Preferences,
    private val analyticsContainer: CatalogAnalyticsContainer
) : BaseMvpPresenter<View>() {

    private val items = ArrayList<ShopProduct>()
    /**
     * Animations waiting per product key; a key can collect several, kept in the order they were
     * recorded.
     */
    private val actionsByKey = HashMap<String, MutableList<ProductAnimation>>()

    /**
     * Adds or removes the product's key in comparison and then always posts a
     * ProductComparisonEvent, even for a null key or a full list. The event's removal flag is true
     * only when the key was found and removed.
     */
    fun toggleComparison(product: ProductInfo, screenName: String) {
        val key = product.key
        // A product without a key is never stored.
        val isRemovedFromComparison = if (key == null) {
            false
        } else if (comparisonStorage.keys.contains(key)) {
            comparisonStorage.removeKey(key)
            analyticsContainer.trackRemoveFromComparison(key, product.price?.amount)
            true
        } else {
            // Comparison holds at most 50 products
            val isNotLimitReached = comparisonStorage.keys.size < 50
            // With 49 keys, 49 < 50, so the key is added and the count becomes 50; the next
            // attempt at 50 shows the limit error.
            if (isNotLimitReached) {
                viewState.showAddingToComparison()
                // The key is added to the collection that keys returns, and that same collection
                // is saved.
                comparisonStorage.saveKeys(comparisonStorage.keys.apply { add(key) })
                analyticsContainer.trackAddToComparison(product, screenName)
            } else {
                viewState.showMessage(UiMessage(R.string.text_add_to_comparison_limit_error_text, isError = true))
            }
            false
        }

        ShopProductsEventSource.post(
            ProductComparisonEvent(product.id, key, product.category?.name, isRemovedFromComparison)
        )
    }

    /**
     * Clears the bookmark on every item, in both the product and the item flag, and queues a
     * removal animation for items that were bookmarked.
     */
    fun updateBookmarks() {
        val updatedItems = mutableListOf<ShopProduct>()
        for (item in items) {
            val product = item.product
            updatedItems.add(
                item.copy(product = product.withBookmark(false), isBookmarked = false)
            )
            val subscribed = product.availability
            // This reads the product from before clearing. A bookmarked item with
            // availability.isSubscribed == true gets the subscription variant, any other
            // bookmarked item the plain one, and an unbookmarked item gets none.
            val animation = when {
                subscribed != null && subscribed.isSubscribed == true && item.isBookmarked -> {
                    ProductAnimation.REMOVE_FROM_BOOKMARK_WITH_SUBSCRIPTION
                }
                item.isBookmarked -> ProductAnimation.REMOVE_FROM_BOOKMARK
                else -> null
            }
            val key = product.key
            // Items without a key are still cleared but record no animation.
            if (key != null && animation != null) {
                val actions = actionsByKey[key] ?: mutableListOf()
                actions.add(animation)
                actionsByKey[key] = actions
            }
        }
        updatedItems.updateItems(items)
        viewState.showItems(items, actionsByKey)
    }

    /**
     * Wraps products, taking comparison state from storage and bookmark state from each product; a
     * null list gives an empty result. The local items shadows the field, which stays untouched.
     */
    fun toItems(products: List<ProductInfo>?): ArrayList<ShopProduct> {
        val items = ArrayList<ShopProduct>()
        products?.forEach {
            items += ShopProduct(
                it,
                comparisonStorage.keys.contains(it.key),
                it.isBookmarked
            )
        }
        return items
    }

    /**
     * Replaces matching products with the given one and stores isSilent, adding no animation. Keys
     * compare with ==, so a null product.key matches every item whose key is also null.
     */
    fun updateProduct(product: ProductInfo, isSilent: Boolean, isSwitchBookmark: Boolean) {
        val updatedItems = mutableListOf<ShopProduct>()

        items.forEach {
            if (it.product.key == product.key) {
                // With isSwitchBookmark, the flag flips from the stored item's state and overrides
                // the incoming product's flag; for example, a bookmarked item becomes
                // unbookmarked.
                val updatedProduct = if(isSwitchBookmark) product.withBookmark(!it.product.isBookmarked) else product
                val newBookmarkState = if(isSwitchBookmark) !it.isBookmarked else it.isBookmarked
                updatedItems += it.copy(product = updatedProduct, isBookmarked = newBookmarkState, isSilent = isSilent)
            } else {
                updatedItems += it
            }
        }

        updatedItems.updateItems(items)
        viewState.showItems(items, actionsByKey)
    }

    /**
     * Sets bookmark state, and optionally subscription, on items matching productKey; a null
     * productKey changes nothing but still reshows items.
     */
    fun updateProductSubscription(
        productKey: String?,
        isSubscribed: Boolean,
        isSilent: Boolean,
        isCallSubscribe: Boolean?,
    ) {
        val updatedItems = mutableListOf<ShopProduct>()
        items.forEach {
            if (productKey != null && it.product.key == productKey) {
                val product = it.product.withBookmark(isSubscribed)
                // A null isCallSubscribe leaves the subscription as it was.
                val productWithSubscription = if (isCallSubscribe != null) {
                    product.withSubscription(isCallSubscribe)
                } else {
                    product
                }
                val updatedProduct = it.copy(product = productWithSubscription, isBookmarked = isSubscribed, isSilent = isSilent)
                // Silent updates skip the animation. The resolver gets the old flags from the
                // unmodified item, and a null result adds nothing.
                if (!isSilent) {
                    AnimationResolver.resolve(
                        isSubscribed = isSubscribed,
                        wasSubscribed = it.isBookmarked,
                        isCallSubscribe = isCallSubscribe,
                        productIsSubscribed = it.product.availability?.isSubscribed
                    )?.let { animation ->
                        val actions = actionsByKey[productKey] ?: mutableListOf()
                        actions.add(animation)
                        actionsByKey[productKey] = actions
                    }
                }

                updatedItems.add(updatedProduct)
            } else {
                updatedItems.add(it)
            }
        }

        updatedItems.updateItems(items)
        viewState.showItems(items, actionsByKey)
    }

    /**
     * Recomputes isInComparison from storage and animates only real changes: false to true queues
     * ADD_TO_COMPARISON, and true to false queues REMOVE_FROM_COMPARISON.
     */
    fun refreshComparison() {
        val updatedItems = mutableListOf<ShopProduct>()
        for (item in items) {
            val product = item.product
            val wasInComparison = item.isInComparison
            val updatedItem = item.copy(
                product = product,
                isInComparison = comparisonStorage.keys.contains(product.key),
                isSilent = item.isSilent
            )
            if (updatedItem.isInComparison && !wasInComparison) {
                // Items without a key still get the new flag but no animation.
                product.key?.let { key ->
                    val actions = actionsByKey[key] ?: mutableListOf()
                    actions.add(ProductAnimation.ADD_TO_COMPARISON)
                    actionsByKey[key] = actions
                }
            } else if (!updatedItem.isInComparison && wasInComparison) {
                product.key?.let { key ->
                    val actions = actionsByKey[key] ?: mutableListOf()
                    actions.add(ProductAnimation.REMOVE_FROM_COMPARISON)
                    actionsByKey[key] = actions
                }
            }
            updatedItems.add(updatedItem)
        }
        updatedItems.updateItems(items)
        viewState.showItems(items, actionsByKey)
    }

    /**
     * Sets the subscription on items matching productKey, leaving the bookmark and silence flags
     * as they were.
     */
    fun updateSubscription(productKey: String, isSubscribed: Boolean) {
        val updatedItems = mutableListOf<ShopProduct>()
        items.forEach {
            if (it.product.key == productKey) {
                val product = it.product
                val updatedPriceSubscription = product.withSubscription(isSubscribed)
                updatedItems.add(it.copy(product = updatedPriceSubscription))
                val productWasSubscribed = product.availability
                // An animation needs a known previous state that differs: subscribing over false
                // gives ADD_SUBSCRIPTION, and unsubscribing over true gives REMOVE_SUBSCRIPTION. A
                // null availability or flag gives none.
                val actionAnimation = if(isSubscribed) {
                    if(productWasSubscribed != null && productWasSubscribed.isSubscribed == false) {
                        ProductAnimation.ADD_SUBSCRIPTION
                    } else null
                } else {
                    if(productWasSubscribed != null && productWasSubscribed.isSubscribed == true) {
                        ProductAnimation.REMOVE_SUBSCRIPTION
                    } else null
                }
                if (actionAnimation != null) {
                    val actions = actionsByKey[productKey] ?: mutableListOf()
                    actions.add(actionAnimation)
                    actionsByKey[productKey] = actions
                }
            } else {
                updatedItems.add(it)
            }
        }
        updatedItems.updateItems(items)
        viewState.showItems(items, actionsByKey)
    }
}

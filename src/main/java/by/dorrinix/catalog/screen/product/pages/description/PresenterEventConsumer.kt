/*
 * Routes event-bus events to a ProductDescriptionPresenter, with `kind` choosing which group of
 * events this consumer handles. Kind 0 handles product changes, filter resets, bookmark clicks,
 * subscription updates and comparison or key refreshes. Any other kind handles
 * parameter-description clicks, compare toggles, product clicks, image selection and account
 * changes. Events outside the chosen group fall through both `when` blocks and are ignored. Each
 * branch reads or changes presenter state and sends the outcome to the presenter's view state,
 * cast to ProductDescriptionView. The compare toggle posts a ComparisonUpdateEvent, which a kind-0
 * consumer answers by refreshing the bookmark state.
 */
package by.dorrinix.catalog.screen.product.pages.description

import android.content.Context
import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import ecommerce.EcommerceEntity
import eventbus.EventBus
import events.ChangeProductEvent
import by.dorrinix.catalog.core.event.AccountsChangedEvent
import screen.events.BookmarkClickEvent
import screenevents.CompareClickEvent
import screen.events.ComparisonUpdateEvent
import screenevents.ImageSelectedEvent
import screen.events.KeysEvent
import screen.events.ParameterDescriptionClickedEvent
import screen.events.ProductClickedEvent
import screen.events.ResetFiltersEvent
import screen.events.SubscribeToLanriLiaUpdateEvent

class PresenterEventConsumer(private val presenter: ProductDescriptionPresenter, private val kind: Int) : io.reactivex.functions.Consumer<Any> {
    override fun accept(eventAsAny: Any) {
        // Only 0 is checked explicitly, so every other value, negative ones included, lands in the
        // second group.
        when (kind) {
            0 -> {
                when {
                    eventAsAny is ChangeProductEvent -> {
                        // Only the consumer whose presenter still shows the old product reacts.
                        // Position resets to 0 before the new product is shown, so the view never
                        // gets the old product's position.
                        if (eventAsAny.oldProduct == presenter.product) {
                            presenter.position = 0
                            presenter.product = eventAsAny.product
                            (presenter.getViewState() as ProductDescriptionView).showProductInfo(
                                presenter.product,
                                presenter.position,
                                presenter.isBookmarked()
                            )
                        }
                    }
                    eventAsAny is ResetFiltersEvent -> {
                        presenter.setPrices(true)
                    }
                    eventAsAny is BookmarkClickEvent -> {
                        val product = eventAsAny.product
                        val currentProduct = presenter.product
                        // A bookmark click for another product, or one arriving while the
                        // presenter has no product, is ignored.
                        if (currentProduct != null && product.id == currentProduct.id) {
                            val prefs =
                                presenter.context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
                            // The current state is read from the "stable" string set in the
                            // "bookmarks" preferences, keyed by product key. A missing set counts
                            // as not bookmarked.
                            val isFavorite = prefs.getStringSet("stable", HashSet())?.contains(product.key) ?: false
                            // Without an account, the current state is stored as pending and the
                            // view asks for sign-in. With an account, the click toggles: a
                            // bookmarked product is unset, any other is added.
                            if (!presenter.accountModel.isAccountAvailable()) {
                                presenter.savePendingBookmark(isFavorite)
                                (presenter.getViewState() as ProductDescriptionView).showAuthRequired()
                            } else {
                                if (isFavorite) {
                                    presenter.setBookmark(product.key, false)
                                } else {
                                    presenter.addToBookmark(product)
                                }
                            }
                        }
                    }
                    eventAsAny is SubscribeToLanriLiaUpdateEvent -> {
                        // Matched by product key, not by id as the bookmark branch does.
                        if (presenter.product?.key == eventAsAny.productKey) {
                            presenter.autoSubscribe(eventAsAny.subscribed)
                        }
                    }
                    // Both events only refresh the bookmark indicator from the presenter's current
                    // state.
                    eventAsAny is ComparisonUpdateEvent || eventAsAny is KeysEvent -> {
                        (presenter.getViewState() as ProductDescriptionView).showBookmarkState(presenter.isBookmarked())
                    }
                }
            }
            else -> {
                when (eventAsAny) {
                    is ParameterDescriptionClickedEvent -> {
                        (presenter.getViewState() as ProductDescriptionView).showDialog(
                            eventAsAny.name,
                            eventAsAny.description
                        )
                    }
                    is CompareClickEvent -> {
                        // The stored comparison keys decide the action. A key already present is
                        // removed, and the event posted carries true.
                        val comparisonProducts = presenter.bookmarkStorage.loadProducts()
                        if (comparisonProducts.contains(presenter.product?.key)) {
                            presenter.product?.key?.let { presenter.bookmarkStorage.removeProduct(it) }
                            EventBus.post(
                                ComparisonUpdateEvent(
                                    presenter.product?.id,
                                    presenter.product?.key,
                                    presenter.product?.schema?.name,
                                    true
                                )
                            )
                            (presenter.getViewState() as ProductDescriptionView).showCompareRemoved(presenter.isBookmarked())
                        } else if (comparisonProducts.size < 50) {
                            // Adding is allowed only while fewer than 50 keys are stored: with 49
                            // stored a 50th is added, with 50 the limit error is shown. A product
                            // with no key adds nothing and posts nothing.
                            presenter.product?.key?.let { key ->
                                val products = presenter.bookmarkStorage.loadProducts().toMutableSet()
                                products.add(key)
                                presenter.bookmarkStorage.saveProducts(products)
                                // Posted with false, in contrast to the removal branch's true, so
                                // listeners can tell an addition from a removal.
                                EventBus.post(
                                    ComparisonUpdateEvent(
                                        presenter.product?.id,
                                        presenter.product?.key,
                                        presenter.product?.schema?.name,
                                        false
                                    )
                                )
                                (presenter.getViewState() as ProductDescriptionView).showCompareAdded(presenter.isBookmarked())
                                presenter.product?.let {
                                    // This throws only after the key is saved, the event posted
                                    // and the view updated, so those changes stay even when the
                                    // tracker is missing.
                                    val tracker = EcommerceTracker.instance
                                        ?: throw RuntimeException("Firebase Analytics not set up")
                                    val screenName = EcommerceTracker.ProductPageType.DETAIL.value
                                    val bundle = EcommerceEntity.EcommerceEntityFactory
                                        .fromProduct(it, null, screenName)
                                        .toItemsBundle(null)
                                    // The analytics bundle is built from the product with the
                                    // detail page type and no list or item extras.
                                    tracker.firebase.logEvent("add_to_compare", bundle)
                                }
                            }
                        } else {
                            (presenter.getViewState() as ProductDescriptionView).showErrorMessage(
                                null,
                                0,
                                R.string.text_add_to_comparison_limit_error_text
                            )
                        }
                    }
                    is ProductClickedEvent -> {
                        (presenter.getViewState() as ProductDescriptionView).showPriceDrop(null)
                    }
                    is ImageSelectedEvent -> {
                        (presenter.getViewState() as ProductDescriptionView).setSelectedImage(0)
                    }
                    is AccountsChangedEvent -> {
                        (presenter.getViewState() as ProductDescriptionView).updateProductInfo(
                            presenter.product, presenter.position, presenter.isBookmarked()
                        )
                    }
                }
            }
        }
    }
}

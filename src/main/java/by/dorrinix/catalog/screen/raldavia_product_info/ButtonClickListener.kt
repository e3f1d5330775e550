/*
 * Handles clicks on the product info screen, with btnId picking the action: 0 reloads the product,
 * 1 adds it to the cart, and any other value closes the screen with a slide-down transition. The
 * add path logs an analytics event, then sends either a signed-in cart request or a detached-cart
 * request, wraps each result with the mapper objects and hands it to a result handler on the main
 * thread.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import analytics.EcommerceTracker
import android.view.View
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.core.network.NetworkResult
import ecommerce.EcommerceEntity
import navigation.ActivityTransitions
import navigation.TransitionType

class ButtonClickListener(private val activity: RaldaviaProductInfoActivity, private val btnId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(btnId) {
            0 -> activity.presenter.let {
                // Clearing the cached offer makes loadProductInfo fetch again instead of only
                // re-rendering it.
                it.productInfo = null
                it.loadProductInfo()
            }
            1 -> activity.presenter.let {
                // The list position falls back to 1 when the starting intent has no
                // "product_index" extra.
                val index = activity.intent.getIntExtra("product_index", 1)
                val productInfo = it.productInfo
                // With no loaded offer both ids become 0 and the request below still goes out,
                // only without an analytics event.
                val productId = productInfo?.id ?: 0L
                val shopId = productInfo?.shopId ?: 0L

                // isInCart is set by the presenter's showProductInfo from isCartUpdated, so an
                // offer already added shows only a message and sends no request.
                if (productInfo != null && productInfo.isInCart) {
                    it.viewState.showMessage()
                } else {
                    it.viewState.showProgress()

                    it.productInfo?.let { info ->
                        val tracker = EcommerceTracker.instance
                                ?: throw RuntimeException("Firebase Analytics not set up")
                        val itemListName = EcommerceTracker.ProductPageType.PRICES.value
                        val price = info.price
                        val bundle = EcommerceEntity(
                                info.key, info.name, info.manufacturer, info.schema, it.sourceScreen,
                                price?.amount, price?.currency, 1, info.shopId,
                                position = index, listName = itemListName
                        ).toItemsBundle(null)
                        // The bundle records buy_now as false for this button.
                        bundle.putBoolean("buy_now", false)
                        EcommerceTracker.putPriceAndCurrency(bundle, price?.amount)
                        tracker.firebase.logEvent("add_to_cart", bundle)
                    }
                    // Signed-in accounts add through cartInteractor; other users get a detached
                    // cart whose id is kept in cartIdStorage.
                    if (it.accountModel.isAccountAvailable()) {
                        val offerId = it.offerId
                        val productKey = it.productKey
                        val subscription = it.cartInteractor
                                .addProductToCart(productKey, shopId, productId, offerId)
                                .map<NetworkResult<CartPosition>>(CartPositionSuccessMapper)
                                .onErrorReturn(CartPositionErrorMapper)
                                .startWith(NetworkResult.Progress(CartPosition::class.java))
                                .subscribeOn(it.schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(AddToCartResultHandler(it))
                        // The subscription is passed to the presenter's addDisposableForEvent with
                        // the same arguments its own streams use.
                        it.addDisposableForEvent(subscription, 1)
                    } else {
                        val offerId = it.offerId
                        val productKey = it.productKey
                        // An empty stored id means there is no detached cart yet, so one is
                        // created holding this position. the add to an existing cart takes
                        // the stored cart id first.
                        val subscription = it.cartIdStorage.getDetachedCartId().let { cartId ->
                            if (cartId.isEmpty()) {
                                it.detachedCartInteractor.addFirstItemToDetachedCart(productId, shopId, productKey, offerId)
                            } else {
                                it.detachedCartInteractor.addItemToDetachedCart(cartId, productId, shopId, productKey, offerId)
                            }
                        }
                                .toObservable()
                                .map<NetworkResult<DetachedCart>>(DetachedCartSuccessMapper)
                                .onErrorReturn(DetachedCartErrorMapper)
                                .startWith(NetworkResult.Progress(DetachedCart::class.java))
                                .subscribeOn(it.schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(DetachedCartResultHandler(it))
                        it.addDisposableForEvent(subscription, 1)
                    }
                }
            }
            else -> ActivityTransitions.finish(activity, TransitionType.SLIDE_DOWN)
        }
    }
}

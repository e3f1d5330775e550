/*
 * Adds one offer of a product to the cart and then reports the result to the presenter, showing
 * accessories where they apply. Invoking it picks either the account cart or a detached cart kept
 * by cartStorage. flatMapLatest then turns each added item into a cart id and loads cart positions
 * together with the offer's accessories. The footer is visible while the flow runs, and results
 * reach presenter.onProductAddedToCart and viewState.showAccessories. The presenter's
 * pendingProductKey and hasPendingReload are shared state that both the success and the error
 * handlers reset.
 */
package by.dorrinix.catalog.screen.product_offers

import app.cart.AddToCartData
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.screen.product_offers.exception.AccessoriesLoadingFailException
import by.dorrinix.core.mvvm.applyBeforeAfterUi
import by.dorrinix.core.mvvm.catchUi
import by.dorrinix.core.mvvm.onNextUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * As a suspend () -> Unit, each invoke suspends in collect at the end until the combined flow
 * finishes.
 */
internal class AddToCartCoroutine(
    private val shopId: Long,
    private val productId: Long,
    private val presenter: ProductOffersPresenter,
    private val productKey: String?,
    private val offerId: String,
    private val isFromBuyNow: Boolean,
    private val isPrime: Boolean,
): suspend () -> Unit {
    override suspend fun invoke() {
        // An empty stored id means no detached cart exists yet, so the first-item call is used to
        // create one.
        val cart = if (!presenter.accountModel.isAccountAvailable()) {
            val savedCartId = presenter.cartStorage.getDetachedCartId()
            if (savedCartId.isEmpty()) {
                presenter.detachedCartInteractor.addFirstItemToDetachedCart(
                    shopId, productId, productKey, offerId
                )
            } else {
                presenter.detachedCartInteractor.addItemToDetachedCart(
                    savedCartId, shopId, productId, productKey, offerId
                )
            }
        } else {
            // The account path passes an empty string for a null productKey, while the detached
            // calls accept it as nullable.
            presenter.addProductToCartInteractor.addProductToCart(
                shopId, productId, productKey ?: "", offerId
            )
        }
        // This flow is only combined with the cart positions in the non-buy-now branch below.
        val productOfferHash = presenter.accessoriesInteractor.getProductAccessoriesByOffer(
            productKey = productKey ?: "",
            offerKey = offerId
        )
        suspend fun loadCartPositions(positionId: String?): Flow<AddToCartData> {
            return if (isFromBuyNow) {
                // Buy-now skips loading the cart and accessories; accessories stay null, so
                // onProductAddedToCart is told they are empty.
                flow { emit(AddToCartData(cartId = positionId, accessories = null, cartPositions = null)) }
            } else {
                // Account availability and the stored cart id are read again at load time. By then
                // the saveDetachedCartId call in the flatMapLatest argument has already run, so a
                // newly created detached cart is found here.
                val detachedProductsAsync = if(presenter.accountModel.isAccountAvailable()) {
                    presenter.cartPositionsInteractor.getCartPosition(
                        "product_prices",
                        presenter.deliveryTown
                    )
                } else {
                    val savedCartId = presenter.cartStorage.getDetachedCartId()
                    if (savedCartId.isEmpty()) {
                        // emptyFlow completes without a value, so combine never emits and onNextUi
                        // is not reached for this add.
                        emptyFlow()
                    } else {
                        presenter.detachedCartInteractor.getDetachedCart(savedCartId, presenter.deliveryTown.townId)
                    }
                }
                // combine emits once both flows have a value and again whenever either emits,
                // building a fresh AddToCartData each time.
                detachedProductsAsync.combine(productOfferHash) { cartProducts, accessories ->
                    cartProducts to accessories
                }.map { (cartProducts, accessories) ->
                    AddToCartData(
                        cartId = positionId,
                        accessories = accessories,
                        cartPositions = cartProducts
                                .flatMap {
                                    // Null position lists count as empty, and null or empty ids
                                    // are dropped, so ids "a", null and "" give ["a"].
                                    it.positions ?: emptyList()
                                }
                                .mapNotNull { it.positionId }
                                .filter { it.isNotEmpty() }
                    )
                }
            }
        }
        // If the cart flow emits again, flatMapLatest cancels the load still running for the
        // previous item.
        cart.flatMapLatest { addedItem ->
            loadCartPositions(
                when (addedItem) {
                    is CartPosition -> addedItem.positionId
                    is DetachedCart -> {
                        // A null cartId is stored as "", which later reads treat as having no
                        // cart. Detached carts pass offerId on as the id, CartPosition passes its
                        // positionId, and any other type passes null.
                        presenter.cartStorage.saveDetachedCartId(addedItem.cartId ?: "")
                        offerId
                    }
                    else -> null
                }.also {
                    // Kept so the error handler can still pass this cart id to onProductAddedToCart.
                    presenter.pendingProductKey = it
                }
            )
        }.applyBeforeAfterUi(
            actionStart = {
                presenter.viewState.setFooterVisible(true)
            },
            actionEnd = {
                presenter.viewState.setFooterVisible(false)
            }
        ).onNextUi { value ->
            val data = value as AddToCartData
            // The last argument is true when accessories are null or empty, so it is always true
            // for buy-now.
            presenter.onProductAddedToCart(
                offerId,
                isFromBuyNow,
                shopId,
                productId,
                isPrime,
                data.cartId,
                data.accessories?.accessories.isNullOrEmpty()
            )
            if (!isFromBuyNow) {
                // Accessories are shown only when both accessories and cart position ids were
                // loaded.
                val accessories = data.accessories ?: return@onNextUi
                val cartPositionIds = data.cartPositions ?: return@onNextUi
                // indexOfFirst returns -1 when the offer is not displayed, giving
                // optimizationParam 0. The first displayed offer gives 1.
                val cartPosition = presenter.displayedOffers
                    .indexOfFirst { it.offer?.id == offerId }
                // The accessories' position is copied with the id of the item just added.
                presenter.viewState.showAccessories(
                    productId = productKey,
                    accessories = accessories.copy(
                        position = accessories.position?.copy(
                            positionId = data.cartId
                        )
                    ),
                    primaryOffers = cartPositionIds,
                    optimizationParam = cartPosition + 1
                )
            }
            // Clearing these marks the add as handled after a successful result.
            presenter.hasPendingReload = false
            presenter.pendingProductKey = null
        }.catchUi { e ->
            if (e is AccessoriesLoadingFailException) {
                // An accessories failure still reports the add, using the id kept in
                // pendingProductKey, with accessories treated as empty. Any other error only shows
                // a message.
                presenter.onProductAddedToCart(
                    offerId,
                    isFromBuyNow,
                    shopId,
                    productId,
                    isPrime,
                    presenter.pendingProductKey,
                    true
                )
            } else {
                presenter.showErrorMessage(e)
            }
            // Cleared on every error path as well, matching the success handler.
            presenter.hasPendingReload = false
            presenter.pendingProductKey = null
        }.collect()
    }
}

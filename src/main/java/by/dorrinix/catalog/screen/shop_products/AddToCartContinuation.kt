/*
 * Adds one offer to a cart, then for normal adds loads that offer's accessories and shows them. If
 * an account is available, the item goes to the account cart; otherwise it goes to a detached cart
 * whose id is kept in cartStorage. The cart result is switched into an AddToCartData flow, wrapped
 * with start and end favorite-state calls on the view. Each emission syncs the cart through the
 * presenter, and accessory-loading failures still sync the cart. All state lives on the shared
 * presenter: storages, interactors, viewState, cartPositionIds and isRefreshing.
 */
package by.dorrinix.catalog.screen.shop_products

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.screen.product_offers.exception.AccessoriesLoadingFailException
import by.dorrinix.core.mvvm.applyBeforeAfterUi
import by.dorrinix.core.mvvm.catchUi
import by.dorrinix.core.mvvm.onNextUi
import app.cart.AddToCartData
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class AddToCartContinuation(
    private val presenter: BaseShopProductsPresenter<ShopProductsView>,
    private val shopId: Long,
    private val productId: Long,
    private val productKey: String?,
    private val offerId: String,
    private val isFromBuyNow: Boolean,
    private val isPrime: Boolean,
    private val index: Int
) {
    suspend operator fun invoke(): Any? {
        val cartPosition = if (presenter.accountModel.isAccountAvailable()) {
            presenter.productStorage.addProductToCart(shopId, productId, productKey.orEmpty(), offerId)
        } else {
            val detachedCartId = presenter.cartStorage.getDetachedCartId()
            // An empty stored id sends the add through addFirstItemToDetachedCart; any other id is
            // passed on so the item joins that existing detached cart.
            if (detachedCartId.isEmpty()) {
                presenter.listingInteractor.addFirstItemToDetachedCart(shopId, productId, productKey, offerId)
            } else {
                presenter.listingInteractor.addItemToDetachedCart(detachedCartId, shopId, productId, productKey, offerId)
            }
        }

        // Built before the cart result arrives, with a null productKey turned into an empty
        // string; only the non-buy-now branch below maps it.
        val accessoriesFlow = presenter.productInteractor.getProductAccessoriesByOffer(productKey.orEmpty(), offerId)

        return cartPosition
            // for buy-now the accessories flow is not collected
            .flatMapLatest { value ->
                val cartPosId = when (value) {
                    is CartPosition -> value.positionId
                    is DetachedCart -> {
                        // Saving the returned id sends the next add through addItemToDetachedCart;
                        // a null cartId is saved as empty, so the next add takes the first-item
                        // path again. For detached carts the offerId is used as the position id.
                        presenter.cartStorage.saveDetachedCartId(value.cartId.orEmpty())
                        offerId
                    }
                    else -> null
                }
                when {
                    isFromBuyNow -> flow {
                        emit(AddToCartData(cartId = cartPosId, accessories = null, cartPositions = null))
                    }
                    else -> accessoriesFlow.map { accessoriesData ->
                        AddToCartData(
                            cartId = cartPosId,
                            accessories = accessoriesData,
                            cartPositions = presenter.cartPositionIds
                        )
                    }
                }
            }
            .applyBeforeAfterUi(
                actionStart = {
                    presenter.viewState.setFavoriteState(true)
                },
                actionEnd = {
                    presenter.viewState.setFavoriteState(false)
                }
            )
            .onNextUi { value ->
                val result = value as AddToCartData
                // isAccessoriesError is true when the accessories data or its list is null or
                // empty; buy-now emits null accessories, so it is always true there.
                presenter.syncCart(
                    offerId = offerId,
                    isBuyNow = isFromBuyNow,
                    productId = productId,
                    isAccessoriesError = result.accessories?.accessories?.isEmpty() ?: true,
                    isPrimePrice = isPrime
                )

                if (!isFromBuyNow) {
                    // If accessories or cart positions are missing, nothing is shown and the
                    // handler returns at this point.
                    val accessories = result.accessories ?: return@onNextUi
                    val cartPositions = result.cartPositions ?: return@onNextUi

                    // The accessories' position gets the new cart position id, so the shown
                    // accessories point at the item just added.
                    presenter.viewState.showAccessories(
                        productKey.orEmpty(),
                        accessories.copy(
                            position = accessories.position?.copy(positionId = result.cartId)
                        ),
                        cartPositions,
                        index
                    )
                }
                presenter.isRefreshing = false
            }
            .catchUi { error ->
                when (error) {
                    is AccessoriesLoadingFailException -> {
                        // An accessory-loading failure still syncs the cart, with the error flag
                        // forced true, instead of showing an error message.
                        presenter.syncCart(
                            offerId = offerId,
                            isBuyNow = isFromBuyNow,
                            productId = productId,
                            isPrimePrice = isPrime,
                            isAccessoriesError = true
                        )
                    }
                    else -> presenter.viewState.showErrorMessage(error)
                }
                // Reset after both error branches.
                presenter.isRefreshing = false
            }
    }
}

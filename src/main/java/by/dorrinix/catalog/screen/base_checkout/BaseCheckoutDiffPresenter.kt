/*
 * Holds the state of a checkout-diff screen and turns a CheckoutFlowState into product rows for
 * the view. On first attach it subscribes so that a reload event calls loadInitialData again, then
 * loads once and posts CartUpdatedEvent. Subclasses supply loadInitialData and updateFlowState,
 * and must set checkoutFlowState before rebuildProducts or sendCartPositions run. handleError and
 * notifyCheckoutChanged report outcomes to the view.
 */
package by.dorrinix.catalog.screen.base_checkout

import app.cart.mapping.CartOrderMapper
import app.checkout.state.CheckoutFlowState
import app.diff.DiffStep
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import cart.CartUpdatedEvent
import eventbus.EventBus
import price.util.PriceUtils

abstract class BaseCheckoutDiffPresenter<View : BaseCheckoutView>(val converter: CartOrderMapper) :
    BaseMvpPresenter<View>() {
    var note: String? = null
    val products: MutableList<OrderProductEntity> = ArrayList()
    var price: OrderTotalPrice? = null
    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var checkoutFlowState: CheckoutFlowState
    var orderDetails: DiffStep? = null
 abstract   fun loadInitialData()

    /**
     * Declared final, so every subclass keeps this order: subscribe, load, then post the cart
     * update.
     */
    final override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addDisposableForEvent(
            EventBus.publisher.subscribe(OrderChangeReloadConsumer { loadInitialData() }), 1
        )
        loadInitialData()
        EventBus.post(CartUpdatedEvent())
    }

    fun rebuildProducts() {
        products.clear()
        // Totals positions are walked by index, because cart and validation positions are maps
        // keyed by that index as a string ("0", "1", …).
        for (i in 0 until (checkoutFlowState.totals?.positions?.size ?: 0)) {
            // A null position is skipped, so products can end up shorter than totals, but lookups
            // still use the original index i.
            val position = checkoutFlowState.totals?.positions?.get(i) ?: continue
            var product = CartOrderMapper.toCartPosition(position, checkoutFlowState.paymentState?.type == "raldavia")
            // When the cart holds a new price for this index, the row shows the new unit price and
            // quantity × price as the total, and the mapper's prices move to the old fields; for
            // example, quantity 2 at a new price of 10 gives formatMultipliedPrice(2, 10).
            if (checkoutFlowState.cart?.positions?.get(i.toString())?.price != null) {
                val price = checkoutFlowState.cart?.positions?.get(i.toString())?.price
                val total = PriceUtils.formatMultipliedPrice(position.quantity, price!!.amount)
                product = product.copy(
                    productPrice = price.amount,
                    totalPrice = total,
                    oldProductPrice = product.productPrice,
                    oldTotalPrice = product.totalPrice
                )
            }
            // Messages are joined with newlines, skipping null and empty ones; ["a", "", null,
            // "b"] becomes "a\nb". If nothing remains, errorMessage is left untouched.
            if (checkoutFlowState.validation?.positions?.containsKey(i.toString()) == true) {
                val errors = checkoutFlowState.validation?.positions?.get(i.toString())
                val error = StringBuilder()
                for (k in 0 until (errors?.size ?: 0)) {
                    errors!![k]?.let {
                        if (it.length > 0) {
                            if (error.isNotEmpty()) {
                                error.append("\n")
                            }
                            error.append(it)
                        }
                    }
                }
                if (error.isNotEmpty()) {
                    product = product.copy(errorMessage = error.toString())
                }
            }
            products.add(product)
        }
    }

    fun sendCartPositions() {
        val list: MutableList<CartPosition> = mutableListOf()
        // Every totals position is sent with the totals shopId.
        checkoutFlowState.totals?.positions?.forEach {
            list.add(
                CartPosition(
                    id = it.id, shopId = checkoutFlowState.totals?.shopId,
                    positionId = it.positionId, productId = it.productId, quantity = it.quantity
                )
            )
        }
        updateFlowState(
            CheckoutFlowStateModel(
                positions = list
            )
        )
    }
    abstract fun updateFlowState(model: CheckoutFlowStateModel)
    fun handleError(throwable:Throwable){
        // Only the first validation pair's message is shown, and an empty or missing list shows
        // nothing.
        if (throwable is ValidationException) {
            val errorsPairList = throwable.errors?.errorsPairList
            if (errorsPairList != null && errorsPairList.isNotEmpty()) {
                viewState.showMessage(null, errorsPairList[0].second)
            }
        } else if (throwable is InternetException) {
            viewState.showMessage(R.string.message_error_no_internet_available)
        } else {
            viewState.showMessage(null, throwable.message)
        }
    }

    /**
     * Posts the cart update, moves to the first checkout step, then closes this screen.
     */
    fun notifyCheckoutChanged() {
        EventBus.post(CartUpdatedEvent())
        viewState.openCheckoutFirstStep()
        viewState.closeScreen()
    }
}

/*
 * Prepares the guest checkout difference screen and submits the order. loadInitialData either
 * shows a critical error for a DiffStep held in orderDetails, or reads the stored guest state,
 * compares its prices with the actualValues it carries, and pushes an OrderTotalPrice with current
 * and old prices to the view. updateFlowState sends the state to the backend, merges the response
 * with locally held fields and saves it. Only then does it start creating the guest order, so the
 * two requests run in sequence. Both subscriptions are disposed on the DESTROY lifecycle event.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutDiffPresenter
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import cart2.CartOrderEntity
import app.cart.mapping.CartOrderMapper
import app.cart.mapping.DeliveryTypeLabels
import app.checkout.state.CheckoutGuestFlowStateEntity
import checkout.CheckoutStateHolder
import moxy.InjectViewState
import app.order.product.OrderTotalPrice
import price.util.PriceUtils
import app.rx.SchedulerProvider

@InjectViewState
class GuestCheckoutDiffPresenter(
        private val createOrderInteractor: CartOrderInteractor,
        internal val checkoutFlowStateInteractor: GuestCheckoutInteractor,
        private val resourceProvider: DeliveryTypeLabels,
        checkoutResourceProvider: CartOrderMapper,
        internal val schedulers: SchedulerProvider,
        internal val cartStorage: CartStorage,
        internal val checkoutFlowStateStorage: CheckoutStateHolder
) : BaseCheckoutDiffPresenter<GuestCheckoutDiffView>(checkoutResourceProvider) {

    override fun loadInitialData() {
        val orderDetails = orderDetails

        when {
            orderDetails != null -> viewState.showCriticalError(orderDetails, null)
            else -> {
                // Read before rebuildProducts and the cast below, and the cast requires the
                // holder's state to be a CheckoutGuestFlowStateEntity.
                checkoutFlowState = checkoutFlowStateStorage.state
                rebuildProducts()
                val userCheckoutFlowState = checkoutFlowState as CheckoutGuestFlowStateEntity
                val actualValues = userCheckoutFlowState.actualValues
                // A delivery price from the actual values wins; the stored one is then kept as the secondary price
                val deliveryPrice = if (actualValues?.deliveryPrice?.amount.isNullOrEmpty()) {
                    userCheckoutFlowState.deliveryPrice?.amount
                } else {
                    actualValues?.deliveryPrice?.amount
                }
                // For example, an actual 5 against a stored 3 gives deliveryPrice 5 and
                // deliveryPriceTotal 3. An empty actual amount gives the stored price and a null
                // old delivery price.
                val deliveryPriceTotal = if (actualValues?.deliveryPrice?.amount.isNullOrEmpty()) {
                    null
                } else {
                    userCheckoutFlowState.deliveryPrice?.amount
                }
                //OrderTotalPrice
                var productCountTotal = 0
                var orderPriceTotal: String? = null
                var orderPriceCurrentTotal: String? = null
                var orderPriceTotalFromBackend: String? = null
                //OrderTotalPrice
                val productsPositions = actualValues?.positions
                // Without position changes, every product adds its own totalPrice, and
                // orderPriceTotal stays null.
                if (productsPositions.isNullOrEmpty()) {
                    val orderProductsCurrent = ArrayList<String?>()
                    products.forEach {
                        productCountTotal += it.quantity
                        orderProductsCurrent.add(it.totalPrice)
                    }
                    orderPriceCurrentTotal = PriceUtils.sumPrices(orderProductsCurrent)
                } else {
                    val orderProductsCurrent = ArrayList<String?>()
                    val orderProductsOld = ArrayList<String?>()
                    products.forEachIndexed { index, orderProductEntity ->
                        productCountTotal += orderProductEntity.quantity
                        // Positions are keyed by the product's list index as a string. A matched
                        // product's current price is its quantity times the new position price,
                        // and its old price is oldTotalPrice. For example, 2 units at a new price
                        // of 4 give a current 8 against the stored old total.
                        if (productsPositions != null && productsPositions.containsKey(index.toString())) {
                            orderProductsOld.add(orderProductEntity.oldTotalPrice)
                            orderProductsCurrent.add(PriceUtils.formatMultipliedPrice(orderProductEntity.quantity, productsPositions[index.toString()]?.price?.amount))
                        } else {
                            orderProductsCurrent.add(orderProductEntity.totalPrice)
                            orderProductsOld.add(orderProductEntity.totalPrice)
                        }
                    }
                    orderPriceCurrentTotal = PriceUtils.sumPrices(orderProductsCurrent)
                    if (productsPositions.isNotEmpty()) {
                        orderPriceTotal = PriceUtils.sumPrices(orderProductsOld)
                    }
                }
                // The current grand total is the chosen delivery price plus the current products
                // sum, with a null delivery price passed as an empty string.
                val totalOrderPrice = PriceUtils.sumPrices(listOf(deliveryPrice.orEmpty(), orderPriceCurrentTotal))
                // An old grand total is built only when delivery or products have an old price,
                // taking the old value where present and the current one otherwise. For example,
                // an actual delivery of 5 over a stored 3 with products at 20 gives a total from 5
                // and 20 and an old total from 3 and 20.
                if (!deliveryPriceTotal.isNullOrEmpty() || !orderPriceTotal.isNullOrEmpty()) {
                    if (deliveryPriceTotal == null) {
                        orderPriceTotalFromBackend = PriceUtils.sumPrices(listOf(deliveryPrice.orEmpty(), orderPriceTotal ?: orderPriceCurrentTotal))
                    } else {
                        orderPriceTotalFromBackend = PriceUtils.sumPrices(listOf(deliveryPriceTotal, orderPriceTotal ?: orderPriceCurrentTotal))
                    }
                }
                val appContext = resourceProvider.context
                // Kept in price and also sent to the view. Each old field is null whenever its old
                // source value is null.
                price = OrderTotalPrice(
                    productsCount = productCountTotal,
                    productsCountFormatted = resourceProvider.getProductSummary(productCountTotal),
                    productsPrice = PriceUtils.formatPriceString(appContext, orderPriceCurrentTotal),
                    productsOldPrice = orderPriceTotal?.let { PriceUtils.formatPriceByn(appContext, it) },
                    deliveryPrice = deliveryPrice,
                    deliveryPriceFormatted = PriceUtils.formatDeliveryPrice(appContext, deliveryPrice),
                    deliveryOldPrice = deliveryPriceTotal?.let { PriceUtils.formatPriceByn(appContext, it) },
                    orderTotalPrice = PriceUtils.formatPriceByn(appContext, totalOrderPrice),
                    orderOldTotalPrice = orderPriceTotalFromBackend?.let { PriceUtils.formatPriceByn(appContext, it) }
                )
                viewState.showState(checkoutFlowState as CheckoutGuestFlowStateEntity, products, price)
            }
        }

    }

    override fun updateFlowState(model: CheckoutFlowStateModel) {
        // Token and token type come from the cart storage, and they are read again just before the
        // order request below.
        val token = cartStorage.getDetachedCartId()
        val tokenType = cartStorage.getDetachedStateId()
        val checkoutFlowSubscriber = checkoutFlowStateInteractor
                .updateCheckoutState(token, tokenType, model)

        // Emits Progress first, then maps the response to Success, or any error to an Error item
        // delivered through onNext. Progress items match no branch of the when and cause no
        // action.
        val observer = checkoutFlowSubscriber
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map(CheckoutFlowStateLceMapper)
                .onErrorReturn(CheckoutFlowStateErrorMapper)
                .startWith(NetworkResult.Progress(CheckoutGuestFlowStateEntity::class.java))
                .subscribe { it ->
                    when (it) {
                        is NetworkResult.Error<*> -> {
                            // A NotFoundException sends the view back through onCheckoutNotFound,
                            // and any other error goes to handleError.
                            when (val error = it.error) {
                                is NotFoundException -> viewState.onCheckoutNotFound()
                                else -> handleError(error)
                            }
                        }
                        is NetworkResult.Success<*> -> {
                            val data = it.value as CheckoutGuestFlowStateEntity
                            // The response replaces the local state, except that shop, positions,
                            // point, selected address and pickup point contacts are taken from the
                            // local checkoutFlowState.
                            val newState = data.copy(
                                    shopEntity = checkoutFlowState.shopEntity,
                                    positions = checkoutFlowState.positions,
                                    point = checkoutFlowState.point,
                                    selectedAddressId = checkoutFlowState.selectedAddressId,
                                    pickupPointContacts = checkoutFlowState.pickupPointContacts
                                    )

                            // Saved before ordering, so the holder already has the merged state
                            // that the order is created from.
                            checkoutFlowStateStorage.selectedItem = newState
                            val createOrderToken = cartStorage.getDetachedCartId()
                            val createOrderTokenType = cartStorage.getDetachedStateId()
                            val user = newState
                            // Starts only after a successful state update, and its Progress,
                            // results and errors all go to CheckForDiffSubscriber.
                            val createOrderSubscriber = createOrderInteractor.createGuestOrder(createOrderToken, createOrderTokenType, user)

                            val observer = createOrderSubscriber
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.ui())
                                    .map(CartOrderLceMapper)
                                    .onErrorReturn(CartOrderErrorMapper)
                                    .startWith(NetworkResult.Progress(CartOrderEntity::class.java))
                                    .subscribe(CheckForDiffSubscriber(this))
                            // Each nested order subscription is also registered for disposal on
                            // DESTROY.
                            addDisposableForEvent(observer, Lifecycle.DESTROY)
                        }
                    }
                }
        addDisposableForEvent(observer, Lifecycle.DESTROY)
    }

    /**
     * Wraps a received guest state in a Success result for the update stream above.
     */
    object CheckoutFlowStateLceMapper : (CheckoutGuestFlowStateEntity) -> NetworkResult<CheckoutGuestFlowStateEntity> {
        override fun invoke(p1: CheckoutGuestFlowStateEntity): NetworkResult<CheckoutGuestFlowStateEntity> =
                NetworkResult.Success(CheckoutGuestFlowStateEntity::class.java, p1)
    }

    /**
     * Turns any error into an Error result, so onErrorReturn hands it to the subscriber as an item
     * rather than as a failure.
     */
    object CheckoutFlowStateErrorMapper : (Throwable) -> NetworkResult<CheckoutGuestFlowStateEntity> {
        override fun invoke(p1: Throwable): NetworkResult<CheckoutGuestFlowStateEntity> =
                NetworkResult.Error(p1, CheckoutGuestFlowStateEntity::class.java)
    }
}

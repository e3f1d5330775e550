/*
 * Drives the guest checkout confirmation screen. It builds the order summary from the checkout
 * state in stateHolder and places a guest order for the detached cart. checkoutFlowState is
 * lateinit and is set only by loadConfirmRules or confirmWithComment, so one of them must run
 * before proceedWithoutComment or that call throws UninitializedPropertyAccessException.
 * confirmWithComment saves the comment first, merges the server reply with locally held fields,
 * then calls proceedWithoutComment. A conflict while creating the order reloads the checkout
 * state, merges it the same way and rebuilds the summary.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import analytics.EcommerceTracker
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.core.interactor.CartOrderInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.base_checkout.BaseCheckoutConfirmPresenter
import by.dorrinix.catalog.screen.cart_order_details.cancel.ConflictException
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.core.network.NetworkResult
import cart.CartAnalyticsEvent
import cart.ChangePositionEvent
import checkout.CheckoutStateHolder
import app.checkout.state.CheckoutGuestFlowStateEntity
import eventbus.EventBus
import app.cart.mapping.CartOrderMapper
import app.cart.mapping.DeliveryTypeLabels
import moxy.InjectViewState
import cart2.CartOrderEntity
import app.order.product.OrderTotalPrice
import price.util.PriceUtils
import app.rx.SchedulerProvider

@InjectViewState
class GuestCheckoutConfirmPresenter(
    private val createOrderInteractor: CartOrderInteractor,
    private val checkoutFlowStateInteractor: GuestCheckoutInteractor,
    private val checkoutFormatter: DeliveryTypeLabels,
    private val productMapper: CartOrderMapper,
    private val schedulers: SchedulerProvider,
    private val cartStorage: CartStorage,
    override val stateHolder: CheckoutStateHolder,
) : BaseCheckoutConfirmPresenter<CheckoutConfirmView>(stateHolder) {

    /**
     * The order state that proceedWithoutComment sends and uses for purchase tracking and position
     * events. It is assigned from stateHolder.orCreate in loadConfirmRules, or from the merged
     * server reply in confirmWithComment.
     */
    lateinit var checkoutFlowState: CheckoutGuestFlowStateEntity

    override fun proceedWithoutComment() {
        // Puts the controls into the same state the Progress branch sets, before the request is
        // even built.
        viewState.setControlsState(true, false)
        // Sends the detached cart id, the state id and checkoutFlowState. map and onErrorReturn
        // turn the single result into Success or Error, so the stream itself never fails, and
        // startWith emits Progress first. It is registered with event id 1, as every other request
        // here is.
        addDisposableForEvent(createOrderInteractor.createGuestOrder(
                cartStorage.getDetachedCartId(),
                cartStorage.getDetachedStateId(),
                checkoutFlowState,
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<CartOrderEntity>> { NetworkResult.Success(CartOrderEntity::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, CartOrderEntity::class.java) }
            .startWith(NetworkResult.Progress(CartOrderEntity::class.java))
            .subscribe {
                when (it) {
                    is NetworkResult.Progress -> viewState.setControlsState(true, false)
                    is NetworkResult.Success -> {
                        // A missing tracker instance raises RuntimeException inside the
                        // subscriber, after the order has already been created.
                        val tracker = EcommerceTracker.instance
                            ?: throw RuntimeException("Firebase Analytics not set up")
                        tracker.logPurchase("order_confirm_info", checkoutFlowState, it.value)

                        EventBus.post(CartAnalyticsEvent())

                        // Posts one ChangePositionEvent for each position that was sent, with
                        // false and null. A position without an id is posted with an empty id
                        // string.
                        checkoutFlowState.positions?.positions?.forEach { cartPosition ->
                            EventBus.post(ChangePositionEvent(cartPosition.positionId ?: "", false, null))
                        }

                        viewState.setControlsState(false, true)
                        // Passes the order's encryptedKey, or an empty string when it is null. It
                        // also passes whether the payment needs a verification value, read from
                        // stateHolder and defaulting to false.
                        viewState.showPickupPointStatus(
                                it.value.encryptedKey.orEmpty(),
                                stateHolder.orCreate.payment?.verificationValueRequired ?: false,
                            false
                        )
                    }

                    is NetworkResult.Error -> {
                        viewState.setControlsState(false, true)

                        // ConflictException triggers a reload of the state, NotFoundException asks
                        // the view to retry, and any other error is shown.
                        when (val throwable = it.error) {
                            is ConflictException -> {
                                // Captures the held state before the reload, so its local fields
                                // can be laid over the fresh server state.
                                val page = stateHolder.orCreate

                                // Reloads the server checkout state for the detached cart.
                                // Progress is ignored and an error is shown.
                                val checkoutState = checkoutFlowStateInteractor.loadCheckoutState(cartStorage.getDetachedCartId())
                                    .subscribeOn(schedulers.io())
                                    .observeOn(schedulers.ui())
                                    .map<NetworkResult<CheckoutGuestFlowStateEntity>> {
                                        NetworkResult.Success(CheckoutGuestFlowStateEntity::class.java, it)
                                    }
                                    .onErrorReturn { NetworkResult.Error(it, CheckoutGuestFlowStateEntity::class.java) }
                                    .startWith(NetworkResult.Progress(CheckoutGuestFlowStateEntity::class.java))
                                    .subscribe { stateResult ->
                                        when (stateResult) {
                                            is NetworkResult.Success -> {
                                                // Keeps the server's values except positions, point,
                                                // tellenixBalance, shopEntity, selectedAddressId and
                                                // pickupPointContacts, which come from the state
                                                // held before the conflict.
                                                stateHolder.selectedItem = (
                                                    stateResult.value.copy(
                                                        positions = page.positions,
                                                        point = page.point,
                                                        tellenixBalance = page.tellenixBalance,
                                                        shopEntity = page.shopEntity,
                                                        selectedAddressId = page.selectedAddressId,
                                                        pickupPointContacts = page.pickupPointContacts
                                                    )
                                                )

                                                // Rebuilds the summary from the merged state. This
                                                // also reassigns checkoutFlowState, so a later
                                                // confirm sends the reloaded state.
                                                loadConfirmRules()
                                            }
                                            is NetworkResult.Error -> showError(stateResult.error)
                                            is NetworkResult.Progress -> Unit
                                        }
                                    }
                                addDisposableForEvent(checkoutState, 1)
                            }

                            is NotFoundException -> viewState.onRetry()
                            else -> showError(throwable)
                        }
                    }
                }
            }, 1)
    }

    /**
     * Reads stateHolder.orCreate into checkoutFlowState, rebuilds products and price from it, and
     * shows the order. products is cleared first, so repeated calls, such as the one after a
     * conflict, do not duplicate positions.
     */
    override fun loadConfirmRules() {
        checkoutFlowState = stateHolder.orCreate

        products.clear()
        checkoutFlowState.positions?.positions?.forEach { checkoutPosition ->
            products.add(CartOrderMapper.toCartPosition(checkoutPosition, false))
        }

        // A missing quantity defaults to 1 for both the count and its label. The products price
        // sums each mapped position's totalPrice, so positions of 3.00 and 4.50 give 7.50. The
        // formatted delivery price is null when there is no amount.
        price = OrderTotalPrice(
            productsCount = checkoutFlowState.positions?.totalPositionsQuantity ?: 1,
            productsCountFormatted = checkoutFormatter.getProductSummary(checkoutFlowState.positions?.totalPositionsQuantity ?: 1),
            productsPrice = PriceUtils.formatPriceString(checkoutFormatter.context, PriceUtils.sumPrices(products.map { it.totalPrice })),
            deliveryPriceFormatted = checkoutFlowState.deliveryPrice?.amount?.let { PriceUtils.formatDeliveryPrice(checkoutFormatter.context, it) },
            orderTotalPrice = PriceUtils.formatPriceByn(checkoutFormatter.context, checkoutFlowState.totalCost?.amount),
            deliveryTitle = checkoutFormatter.getDeliveryTypeName(checkoutFlowState.deliveryType),
            deliveryPrice = checkoutFlowState.deliveryPrice?.amount,
        )

        viewState.showOrder(
            checkoutFlowState = checkoutFlowState,
            products = products,
            orderTotalPrice = price,
        )
    }

    /**
     * Saves the comment into the server checkout state before placing the order. Only orderComment
     * is set in the update model.
     */
    override fun confirmWithComment(comment: String) {
        // A local copy taken before the request. It shadows the field, and its local fields are
        // merged into the reply.
        val checkoutFlowState = stateHolder.orCreate
        addDisposableForEvent(checkoutFlowStateInteractor.updateCheckoutState(
            cartStorage.getDetachedCartId(),
            cartStorage.getDetachedStateId(),
            CheckoutFlowStateModel(
                orderComment = comment
            )
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<CheckoutGuestFlowStateEntity>> {
                NetworkResult.Success(CheckoutGuestFlowStateEntity::class.java, it)
            }
            .onErrorReturn { NetworkResult.Error(it, CheckoutGuestFlowStateEntity::class.java) }
            .startWith(NetworkResult.Progress(CheckoutGuestFlowStateEntity::class.java))
            .subscribe {
                when (it) {
                    is NetworkResult.Success -> {
                        // Takes everything from the server reply except the six locally held
                        // fields, which are copied from the state captured before the update.
                        val state = it.value.copy(
                            positions = checkoutFlowState.positions,
                            point = checkoutFlowState.point,
                            tellenixBalance = checkoutFlowState.tellenixBalance,
                            shopEntity = checkoutFlowState.shopEntity,
                            selectedAddressId = checkoutFlowState.selectedAddressId,
                            pickupPointContacts = checkoutFlowState.pickupPointContacts,
                        )
                        // Stores the merged state so that later reads of stateHolder.orCreate,
                        // including loadConfirmRules, see the saved comment.
                        stateHolder.selectedItem = state
                        // this is required because the local val shadows the field, and
                        // proceedWithoutComment reads the field.
                        this.checkoutFlowState = state

                        // Places the order through the same path as confirming without a comment.
                        // That path sends checkoutFlowState, set here to the merged state.
                        proceedWithoutComment()
                    }

                    is NetworkResult.Error -> {
                        // NotFoundException asks the view to retry. Other errors go to
                        // handleError, whereas the order path uses showError.
                        when (val throwable = it.error) {
                            is NotFoundException -> viewState.onRetry()
                            else -> handleError(throwable)
                        }
                    }
                    is NetworkResult.Progress -> viewState.setControlsState(true, false)
                }
            }, 1
        )
    }
}

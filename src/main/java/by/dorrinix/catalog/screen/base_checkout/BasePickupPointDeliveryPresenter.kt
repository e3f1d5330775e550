/*
 * Shared presenter for pickup-point checkout screens that reads and rewrites the checkout state in
 * the SelectionHolder and pushes results to the Moxy view state. Town, pickup point and contacts
 * live in fields. selectTown and initNewUserAddress set the town, showOrderInfo copies the pickup
 * point from the order, and showDeliveryDetails later reads both, so showOrderInfo has to run
 * first for a pickup point id to reach the cache. showError turns backend failures into specific
 * view commands.
 */
package by.dorrinix.catalog.screen.base_checkout

import android.os.Handler
import android.os.Looper
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import cart.CartAnalyticsEvent
import eventbus.EventBus
import logging.Logger
import app.cart.mapping.DeliveryTownMapper
import pickup.point.PickupPointEntity
import price.util.PriceUtils
import selection.SelectionHolder
import app.checkout.state.CheckoutFlowState
import store.PickupPointStore
import cache.ProductCache
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity

abstract class BasePickupPointDeliveryPresenter<View : BasePickupPointCheckoutView>(
    protected val firebaseDb: FirebaseDBModel,
    protected val orderStorage: SelectionHolder,
    private val pickupPointHolder: PickupPointStore,
    private val deliveryStorage: ProductCache,
    private val addressResolver: DeliveryTownMapper
) : BaseMvpPresenter<View>() {

    /**
     * Set only by showOrderInfo from the order's paymentSelection; setPickupPoint writes to the
     * store instead and leaves this field unchanged.
     */
    internal var pickupPoint: PickupPointEntity? = null
    protected var town: DeliveryTownEntity? = null
    internal var contacts: UserContacts? = null

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Stores the chosen town and shows it.
     */
    fun selectTown(townEntity: TownEntity) {
        // The incoming town goes through the mapper twice, first to a delivery town and then to a
        // town item.
        town = townEntity
            .run(addressResolver::toDeliveryTown).run(addressResolver::toTownItem)
        // re-save the current order state
        orderStorage.selectedItem = orderStorage.selectedItem
        town?.let(viewState::showOrderDetails)
    }

    /**
     * Displays an error message.
     */
    fun showError(error: Throwable) {
        // Controls are reset before any branch runs, so every error path leaves them in the same
        // state.
        viewState.setControlsState(false, true)

        // Branches are tried in order, so the blocking keys are checked before any
        // ValidationException is examined by its pair list.
        when {
            (error is ValidationException) && (
                    (error.getErrors()?.key == "positions_insufficient_quantity") ||
                            (error.getErrors()?.key == "purchase_details_changed") ||
                            (error.getErrors()?.key == "unavailable_address_for_delivery")) -> {
                // These three keys block the cart: an analytics event is posted and the
                // cart-blocked message is shown.
                EventBus.post(CartAnalyticsEvent())
                viewState.showCartBlockedMessage()
            }

            (error is ValidationException) && (error.getErrors()?.errorsPairList?.size == 1) &&
                    (error.getErrors()?.errorsPairList?.first()?.first == "key") -> {
                // A single pair whose first element is "key" has its second element shown as the
                // message.
                error.getErrors()!!.let {
                    viewState.showError(null, it.errorsPairList!!.first().second)
                }
            }


            (error is ValidationException) -> {
                error.getErrors()?.errorsPairList
                    ?.let { errorsList ->
                        val positionId = errorsList.indexOfFirst { it.first == "pickup_point" }
                        if (positionId > -1) {
                            viewState.showError(null, errorsList[positionId].second)
                        } else {
                            viewState.showParams(errorsList)
                        }
                    }
            }

            (error is ValidationException) -> {
                error.getErrors()?.errorsPairList
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { errorsList ->
                        viewState.showError(null, errorsList.first().second)
                    }
            }

            (error is InternetException) ->
                viewState.showError(R.string.message_error_no_internet_available)

            else ->
                viewState.showError(message = error.message)
        }
    }

    internal fun saveOrder(previousState: CheckoutFlowState, newState: CheckoutFlowState) {
        if (newState.deliveryType == DeliveryType.COURIER) {
            // courier delivery keeps no pickup point selection
            previousState.setPaymentSelection(null)
        }
        // Writes previousState back into the holder after the payment selection is cleared for
        // courier delivery.
        orderStorage.selectedItem = previousState
        // An empty list clears field errors shown earlier before progress is hidden.
        viewState.showParams(emptyList())
        viewState.setControlsState(false, true)
        viewState.hideProgress()
    }

    /**
     * Takes the town from the saved address, or loads the default town.
     */
    fun initNewUserAddress() {
        val address: CheckoutFlowStateAddress? = orderStorage.selectedItem.address
        val geoTownId = address?.geoTownId
        val geoTown = address?.geoTown
        // Both id and name must be present to build the town locally; if either is missing, the
        // default town is loaded.
        if (geoTownId != null && geoTown != null) {
            town = DeliveryTownEntity(geoTownId, geoTown)
            town?.let(viewState::showOrderDetails)
        } else {
            firebaseDb.getDefaultTown(
                {
                    // Loaded asynchronously; on failure the error is only logged and town keeps
                    // its previous value.
                    town = it
                    viewState.showOrderDetails(it)
                },
                { Logger.error("initNewUserAddress: ", it) }
            )
        }
    }


    open fun showOrderInfo(contacts: UserContacts) {
        val order = orderStorage.selectedItem
        pickupPoint = order.paymentSelection
        this.contacts = contacts

        viewState.showOrder(contacts,
            order.bonuses?.shopId,
            pickupPoint,
            town)
    }


    /**
     * Displays a delivery summary.
     */
    fun showDeliveryDetails() {
        viewState.showConfirmation()

        val checkoutState = orderStorage.selectedItem
        // Missing totals give an empty list, so the cache is emptied rather than left with old
        // positions.
        val positions = checkoutState.totals?.positions ?: emptyList()
        deliveryStorage.replaceAll(positions)
        deliveryStorage.selectedId = pickupPoint?.id
        // A missing town id is sent as 0 and a missing shop id as 0L.
        viewState.showRetryDelay(town?.townId ?: 0, checkoutState.bonuses?.shopId ?: 0L)
    }

    internal fun showTotalCost() {
        val checkoutState = orderStorage.selectedItem

        val prices = ArrayList<String?>()
        // Without totals an empty list is summed, so only the delivery price counts.
        val purchasedItemPrices = checkoutState.totals?.positions?.map { it.totalPrice?.amount }
            ?: ArrayList<String?>()
        // sum price
        val totalPrice = PriceUtils.sumPrices(
            purchasedItemPrices
        )
        // add delivery price
        prices.add(checkoutState.paymentSelection?.deliveryPrice)
        prices.add(totalPrice)
        // total price and delivery price sum
        val result = PriceUtils.sumPrices(prices)
        viewState.showTotalPrice(R.string.order_total_cost, result)
    }

    /**
     * Saves user contacts.
     */
    fun setUserContacts(userContacts: UserContacts) {
        contacts = userContacts
        // Read-modify-write: the changed order is assigned back so the holder receives the new
        // contacts.
        val order = orderStorage.selectedItem
        order.setContacts(userContacts)
        orderStorage.selectedItem = order
    }


    /**
     * Stores the chosen pickup point.
     */
    fun setPickupPoint(pickupPoint: PickupPointEntity) {
        viewState.showConfirmation()
        // The choice goes to the shared store between the two view calls.
        pickupPointHolder.pickupPoint = pickupPoint
        viewState.showSuccess()
    }
}

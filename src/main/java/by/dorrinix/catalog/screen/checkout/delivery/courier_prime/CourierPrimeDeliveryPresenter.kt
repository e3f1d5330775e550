/*
 * Drives the prime courier checkout step. It loads courier prices for each address, keeps one
 * selected address and a timeslot, and pushes both to CourierPrimeDeliveryView. showAddresses
 * requests prices for the cart positions and address coordinates, then hands progress and the
 * outcome to rebuildAddressItems in the base presenter. selectAddress, applyCheckoutState,
 * onDeliveryChanged and removeAddressAt each recompute the timeslot through selectTimeslot, which
 * writes its result back to deliveryStateStore.storage, so the stored slot follows every change.
 * validateSelection shows an error string or calls submitCheckoutState, and getAddressState builds
 * an address only when a prime courier address and a timeslot are both set.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier_prime

import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPositionsRequest
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.pickup_points.PointCoordinates
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.CartInteractor2
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.DeliveryPricesMapper
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.core.interactor.UnprocessableEntityErrorMapper
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryPresenter
import by.dorrinix.core.network.Lce
import app.cache.store.ResultCache
import app.delivery.SavedAddresses
import extensions.isSameAddress
import checkout.state.CheckoutFlowStateHolder
import moxy.InjectViewState
import app.rx.SchedulerProvider
import app.checkout.state.CheckoutFlowStateModelEntity
import app.model.delivery.TimeSlotEntity
import io.reactivex.Observable
import by.dorrinix.core.network.NetworkResult
import app.model.delivery.DeliveryInfoPriceEntity

@InjectViewState
class CourierPrimeDeliveryPresenter(
    schedulers: SchedulerProvider,
    userAddressInteractor: UserAddressInteractor,
    private val deliveryInfoInteractor: CartInteractor2,
    checkoutStateInteractor: CheckoutStateInteractor,
    orderInteractor: OrderInteractor,
    private val checkoutFlowStateStore: CheckoutFlowStateHolder,
    private val deliveryStateStore: SavedAddresses,
    firebaseDb: FirebaseDBModel,
    internal val timeslotStore: ResultCache,
    private val analyticsTracker: EcommerceTracker,
) : BaseCourierDeliveryPresenter<CourierPrimeDeliveryView>(
    schedulers,
    userAddressInteractor,
    deliveryStateStore,
    firebaseDb,
    checkoutFlowStateStore,
    orderInteractor,
    checkoutStateInteractor,
) {

    override fun getSelectedDeliveryType(): DeliveryType = DeliveryType.COURIER_PRIME

    private var selectedTimeslot: TimeSlotEntity? = null
    /**
     * Starts as COURIER_PRIME and is changed only by applyDeliveryType; getAddressState returns
     * null whenever it holds any other type.
     */
    private var deliveryType: DeliveryType = DeliveryType.COURIER_PRIME

    override fun getDeliveryType(): DeliveryType = deliveryType

    override fun applyDeliveryType(deliveryType: DeliveryType) {
        this.deliveryType = deliveryType
    }
    /**
     * Recomputed by applyCheckoutState, onDeliveryChanged and removeAddressAt; selectAddress
     * passes the last computed value to the view unchanged.
     */
    private var allAddressesReady: Boolean = true

    override fun showAddresses(
        addresses: List<UserAddress>,
        newCreatedAddress: UserAddress?,
        needToScrollToSelected: Boolean
    ) {
        val checkoutFlowStateModel = checkoutFlowStateStore.state

        // Keyed by the address id as a string and holding coordinates, not prices; addresses
        // without an id or coordinates are left out, so three addresses where one lacks
        // coordinates give a two-entry map.
        val addressPricesMap = HashMap<String, PointCoordinates>()
        if (addresses.isNotEmpty()) {
            addresses.forEach { deliveryAddress ->
                if (deliveryAddress.id != null && deliveryAddress.coordinates != null) {
                    // The second read of coordinates is not smart-cast, so the elvis skips the
                    // entry rather than storing null.
                    addressPricesMap[deliveryAddress.id.toString()] =
                        deliveryAddress.coordinates ?: return@forEach
                }
            }
        }

        val cartCourierPages = checkoutFlowStateModel.positions?.positions

        // Only an empty list counts here; when positions is null the request still goes out, with
        // an empty position list.
        val showEmptyPositionIntegrationsList = cartCourierPages?.isEmpty() == true
        val showEmptyAddressesIntegrationsList = addressPricesMap.isEmpty()

        // With no positions or no located addresses no request is made and an empty price map is
        // emitted instead.
        val deliveryPrices = when {
            showEmptyPositionIntegrationsList || showEmptyAddressesIntegrationsList -> Observable.just(emptyMap())
            else -> {
                val deliveryPricesMapper = DeliveryPricesMapper(deliveryInfoInteractor)
                // Errors are handed to UnprocessableEntityErrorMapper and its result is cast to
                // the price-map stream; anything that still fails becomes NetworkResult.Error
                // below.
                deliveryInfoInteractor.cartModel
                    .getCourierPrimeDeliveryInfo(
                        cartCourierPages?.map {
                            // A missing quantity is sent as 0.
                            val quantity = it.quantity ?: 0
                            DeliveryInfoPositionsRequest(
                                it.positionId.toString(), quantity
                            )
                        } ?: emptyList(), addressPricesMap
                    )
                    .map { deliveryPricesMapper(it) }
                    .onErrorResumeNext { error: Throwable ->
                        @Suppress("UNCHECKED_CAST")
                        UnprocessableEntityErrorMapper(error) as Observable<Map<String, DeliveryInfoPriceEntity>>
                    }
            }
        }
        // The view gets Progress first, then Data or Error; onErrorReturn turns a failure into
        // NetworkResult.Error, so rebuildAddressItems also runs on failure.
        val deliveryInfo = deliveryPrices
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Map<String, DeliveryInfoPriceEntity>>> { deliveryPricesMap ->
                NetworkResult.Success(Map::class.java, deliveryPricesMap)
            }
            .onErrorReturn { throwable ->
                NetworkResult.Error(throwable)
            }
            .startWith(NetworkResult.Progress(Map::class.java))

        // Every emission, Progress included, rebuilds the items from the same flow-state snapshot
        // taken at the start of this call.
        val disposable = deliveryInfo.subscribe {
            rebuildAddressItems(
                checkoutFlowStateModel, addresses, it, newCreatedAddress,
                needToScrollToSelected
            )
        }
        // The subscription is handed to the base presenter and tied to the DESTROY lifecycle
        // event.
        addDisposable(disposable, Lifecycle.DESTROY)
    }

    // Prime courier delivery has nothing to do here.
    override fun onNoAddressesLeft() {}

    fun selectAddress(userAddress: UserAddress) {
        // Copied into a local so the null check can smart-cast before city is read.
        val selectedAddressInside = selectedAddress

        // Selecting with nothing selected yet, or moving to another city, drops the timeslot;
        // within the same city it is kept only if the new address offers it.
        val selectTimeslotFlag = when {
            selectedAddressInside == null || selectedAddressInside.city != userAddress.city -> SelectTimeslotFlag.CLEAR
            else -> SelectTimeslotFlag.KEEP_IF_AVAILABLE
        }

        // Only the first matching item is marked selected, so duplicate addresses never show two
        // selections.
        var nextIsSelected = true
        selectedAddress = userAddress
        addressItems.forEachIndexed { i, deliveryItem ->
            if (isSameAddress(deliveryItem.userAddress, userAddress) && nextIsSelected) {
                nextIsSelected = false
                addressItems[i] = deliveryItem.copy(isSelected = true)
            } else {
                addressItems[i] = deliveryItem.copy(isSelected = false)
            }
        }
        // Keeps SavedAddresses in step with the new selection flags.
        SavedAddresses.copyAddresses(addressItems)
        // Must run after the flags are updated, because KEEP_IF_AVAILABLE reads the slots of the
        // newly selected item.
        selectedTimeslot = selectTimeslot(selectTimeslotFlag, selectedTimeslot)
        viewState.showAddresses(
            addressItems,
            selectedTimeslot,
            hasTimeslots,
            allAddressesReady
        )
        updateTotalCost()
    }

    fun validateSelection() {
        // The checks run in order and the first match wins: a selected address whose item has no
        // timeslots, no address, allAddressesReady being true, or an address needing user review
        // all give choose_delivery_address; only after those does a missing timeslot give
        // choose_delivery_timeslot.
        val errorRes = when {
            selectedAddress != null && !hasTimeslots -> R.string.choose_delivery_address

            selectedAddress == null || allAddressesReady || selectedAddress?.isUserReviewRequired == true -> R.string.choose_delivery_address
            selectedTimeslot == null -> R.string.choose_delivery_timeslot
            else -> null
        }

        when {
            // With no error, the step is handed to submitCheckoutState in the base presenter.
            errorRes != null -> viewState.showError(errorRes)
            else -> submitCheckoutState()
        }
    }

    override fun getAddressState(): CheckoutFlowStateAddress? =
        if (deliveryType == DeliveryType.COURIER_PRIME && selectedAddress != null &&
            selectedTimeslot != null
        ) {
            // Missing address fields become empty strings, while geoTownId, id and comment stay
            // nullable.
            CheckoutFlowStateAddress(
                geoTownId = selectedAddress?.geoTownId,
                id = selectedAddress?.id,
                street = selectedAddress?.addressFields?.street ?: "",
                building = selectedAddress?.addressFields?.building ?: "",
                apartment = selectedAddress?.addressFields?.apartment ?: "",
                block = selectedAddress?.addressFields?.block ?: "",
                entrance = selectedAddress?.addressFields?.entrance ?: "",
                floor = selectedAddress?.addressFields?.floor ?: "",
                comment = selectedAddress?.comment
            )
        } else {
            null
        }

    override fun applyCheckoutState(
        checkoutFlowStateModel: CheckoutFlowStateModelEntity,
        isAppReset: Boolean,
        isChangeAddressScreenShowed: Boolean
    ) {
        // Opening the change-address screen clears the slot and the stored one; otherwise the
        // stored slot is restored if the selected address still offers it.
        selectedTimeslot = selectTimeslot(
            when {
                isChangeAddressScreenShowed -> SelectTimeslotFlag.CLEAR
                else -> SelectTimeslotFlag.RESTORE_SAVED
            },
            deliveryStateStore.storage
        )

        // Becomes false at the first address with courier service and stays false (not every
        // address lacks the courier); an empty list leaves it true.
        allAddressesReady = true

        addressItems.forEach {
            if (allAddressesReady) {
                allAddressesReady = it.isCourierMissing
            }
        }

        // isAppReset is passed as needToScrollToTimeslots, and hasTimeslots as
        // shouldShowSelectTimeslotHint.
        viewState.showCheckoutState(
            addressItems,
            checkoutFlowStateModel.contacts,
            selectedTown,
            selectedTimeslot,
            hasTimeslots,
            allAddressesReady,
            isAppReset
        )
    }

    override fun onDeliveryChanged() {
        // RESTORE_SAVED ignores the slot passed in and reads deliveryStateStore.storage instead.
        selectedTimeslot = selectTimeslot(SelectTimeslotFlag.RESTORE_SAVED, selectedTimeslot)
        // Same recomputation as in applyCheckoutState, since the delivery change may have altered
        // the items.
        allAddressesReady = true

        addressItems.forEach {
            if (allAddressesReady) {
                allAddressesReady = it.isCourierMissing
            }
        }

        viewState.showAddresses(
            addressItems,
            selectedTimeslot,
            hasTimeslots,
            allAddressesReady
        )
    }

    override fun removeAddressAt(index: Int) {
        // An index outside the list throws IndexOutOfBoundsException before anything else changes.
        addressItems.removeAt(index)
        SavedAddresses.copyAddresses(addressItems)
        // Any removal clears the timeslot, and through selectTimeslot the stored one too, even
        // when the removed address was not the selected one.
        selectedTimeslot = selectTimeslot(SelectTimeslotFlag.CLEAR, selectedTimeslot)
        allAddressesReady = true

        addressItems.forEach {
            if (allAddressesReady) {
                allAddressesReady = it.isCourierMissing
            }
        }


        viewState.showAddresses(
            addressItems,
            selectedTimeslot,
            hasTimeslots,
            allAddressesReady
        )
    }

    /**
     * The result, null included, always overwrites deliveryStateStore.storage, so CLEAR also
     * erases the stored slot.
     */
    private fun selectTimeslot(
        flag: SelectTimeslotFlag,
        prevTimeslot: TimeSlotEntity?
    ): TimeSlotEntity? {

        val selectedTimeslotInternal: TimeSlotEntity? = when (flag) {
            SelectTimeslotFlag.CLEAR -> null
            SelectTimeslotFlag.KEEP_IF_AVAILABLE -> {
                val timeSlots = addressItems.firstOrNull { it.isSelected }?.timeSlots
                // The previous slot survives only if it is listed under its own date; a slot dated
                // D is kept only when timeSlots[D] contains it.
                if (!timeSlots.isNullOrEmpty() && prevTimeslot != null &&
                    timeSlots[prevTimeslot.date]?.contains(prevTimeslot) == true
                ) {
                    prevTimeslot
                } else {
                    null
                }
            }
            SelectTimeslotFlag.RESTORE_SAVED -> {
                val savedTimeslot = deliveryStateStore.storage
                val timeSlots = addressItems.firstOrNull { it.isSelected }?.timeSlots
                if (savedTimeslot != null) {
                    if (timeSlots.isNullOrEmpty()) {
                        null
                    } else if (timeSlots[savedTimeslot.date]?.contains(savedTimeslot) == true) {
                        savedTimeslot
                    } else {
                        // A saved slot that is no longer offered falls back to the first slot of
                        // the first date key, without checking isEnable.
                        timeSlots[timeSlots.keys.first()]?.firstOrNull()
                    }
                } else {
                    // Nothing saved yet: take the first timeslot that is available
                    var defaultTimeslot: TimeSlotEntity? = null
                    if (!timeSlots.isNullOrEmpty()) {
                        for (date in timeSlots.keys) {
                            // Dates are walked in the map's key order and the first enabled slot
                            // wins; a date with a null list counts as empty.
                            defaultTimeslot = (timeSlots[date] ?: emptyList())
                                .firstOrNull { it.isEnable == true }
                            if (defaultTimeslot != null) {
                                break
                            }
                        }
                    }
                    defaultTimeslot
                }
            }
        }

        deliveryStateStore.storage = selectedTimeslotInternal
        return selectedTimeslotInternal
    }

    /**
     * True only when the first selected item has a non-empty timeslot map; with no selected item
     * it is false.
     */
    private val hasTimeslots: Boolean
        get() = addressItems.firstOrNull { it.isSelected == true }?.timeSlots?.isNotEmpty() == true

    // How the selected timeslot is recomputed.
    private enum class SelectTimeslotFlag {
        CLEAR,
        /**
         * Uses the stored slot if the selected address offers it, else a fallback; the previous
         * slot argument is ignored.
         */
        RESTORE_SAVED,
        /**
         * Keeps the previous slot only if the selected address still lists it under its date.
         */
        KEEP_IF_AVAILABLE,
    }
}

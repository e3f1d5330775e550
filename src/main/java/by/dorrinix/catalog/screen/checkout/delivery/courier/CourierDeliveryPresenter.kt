/*
 * Drives the courier branch of checkout delivery: it asks deliveryInfoInteractor for courier
 * prices per town and passes each progress, success or error result to rebuildAddressItems or to
 * the price view. It also keeps the selection in the address list in step with SavedAddresses. The
 * deliveryType field decides whether getAddressState gives the shared checkout state a courier
 * address, and price subscriptions are tied to the DESTROY lifecycle event.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier

import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import app.cart.mapping.DeliveryTownMapper
import app.checkout.state.CheckoutFlowStateModelEntity
import app.delivery.SavedAddresses
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryDataEvent
import app.model.delivery.DeliveryInfoPriceEntity
import app.rx.SchedulerProvider
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryPresenter
import by.dorrinix.core.network.NetworkResult
import checkout.state.CheckoutFlowStateHolder
import eventbus.EventBus
import moxy.InjectViewState

@InjectViewState
class CourierDeliveryPresenter(
    schedulers: SchedulerProvider,
    userAddressInteractor: UserAddressInteractor,
    private val deliveryInfoInteractor: DeliveryInfoInteractor,
    checkoutStateInteractor: CheckoutStateInteractor,
    orderInteractor: OrderInteractor,
    private val stateHolder: CheckoutFlowStateHolder,
    private val modelInteractor: DeliveryTownMapper,
    private val deliveryOrderStorage: SavedAddresses,
    model: FirebaseDBModel
) : BaseCourierDeliveryPresenter<CourierDeliveryView>(
    schedulers,
    userAddressInteractor,
    deliveryOrderStorage,
    model,
    stateHolder,
    orderInteractor,
    checkoutStateInteractor
) {

    /**
     * Starts as COURIER and changes only through applyDeliveryType; getAddressState returns null
     * whenever it holds any other type.
     */
    private var deliveryType: DeliveryType = DeliveryType.COURIER

    override fun getAddressState(): CheckoutFlowStateAddress? {
        val type = deliveryType
        return when (type) {
            DeliveryType.COURIER -> {
                // Yields null when no address is selected; any missing address field becomes an
                // empty string, so street, building, apartment, block, entrance and floor are
                // never null in the state.
                selectedAddress?.let {
                    CheckoutFlowStateAddress(
                        geoTownId = it.geoTownId,
                        street = it.addressFields?.street ?: "",
                        building = it.addressFields?.building ?: "",
                        apartment = it.addressFields?.apartment ?: "",
                        block = it.addressFields?.block ?: "",
                        entrance = it.addressFields?.entrance ?: ""
                        , floor = it.addressFields?.floor ?: "",
                        comment = it.comment
                    )
                }
            }
            else -> null
        }
    }

    override fun getDeliveryType(): DeliveryType = deliveryType

    override fun applyCheckoutState(
        checkoutFlowStateModel: CheckoutFlowStateModelEntity,
        isFastCheckout: Boolean,
        isAppliedFromDeliveryOrders: Boolean
    ) {
        viewState.showCourierList(
            addressItems, checkoutFlowStateModel.contacts,
            selectedTown, isFastCheckout
        )
        EventBus.post(DeliveryDataEvent())
    }

    /**
     * Unlike getDeliveryType, this ignores the deliveryType field and reports COURIER in every
     * case.
     */
    override fun getSelectedDeliveryType(): DeliveryType = DeliveryType.COURIER

    override fun showAddresses(addresses: List<UserAddress>, newCreatedAddress: UserAddress?, needToScrollToSelected: Boolean) {
        val checkoutFlowStateModel = stateHolder.state
        // With no saved addresses the request falls back to a one-element list holding the
        // selected town id, which is null when no town is selected.
        val ownerTownIds = if (addresses.isNotEmpty()) addresses.map { it.geoTownId } else listOf(selectedTown?.townId)
        // onErrorReturn turns a failure into NetworkResult.Error, so the subscriber needs no error
        // callback, and startWith makes a Progress value arrive first.
        deliveryInfoInteractor.courierDeliveryInfo(checkoutFlowStateModel.positions?.positions, ownerTownIds)
            .observeOn(schedulers.ui())
            .map<NetworkResult<Map<String, DeliveryInfoPriceEntity>>> { NetworkResult.Success(it) }
            .onErrorReturn { NetworkResult.Error(it) }
            .startWith(NetworkResult.Progress(Map::class.java))
            .subscribe {
                // Every emission, Progress included, rebuilds the items against the state object
                // read when showAddresses was called.
                rebuildAddressItems(checkoutFlowStateModel, addresses, it, newCreatedAddress, needToScrollToSelected)
            }.addToEvent(Lifecycle.DESTROY)
    }

    override fun onNoAddressesLeft() {
        // Does nothing if the checkout state has no positions; otherwise it prices only the
        // selected town.
        stateHolder.state.positions?.let {
            val list = listOf(selectedTown?.townId)
            deliveryInfoInteractor.courierDeliveryInfo(it.positions, list)
                .observeOn(schedulers.ui())
                .map<NetworkResult<Map<String, DeliveryInfoPriceEntity>>> { NetworkResult.Success(it) }
                .onErrorReturn { NetworkResult.Error(it) }
                .startWith(NetworkResult.Progress(Map::class.java))
                .subscribe {
                    // The initial Progress value matches neither branch and is ignored.
                    when (it) {
                        is NetworkResult.Error -> handleError(it.error)
                        is NetworkResult.Success -> {
                            // Fetched prices are merged into the accumulated map, overwriting
                            // entries with the same town key, and the whole map is persisted.
                            prices.putAll(it.value)
                            deliveryOrderStorage.savePrices(prices)
                            // Prices are keyed by town id as a string, so town 5 is read under
                            // "5"; when there is no entry, no price is shown.
                            val priceEntity = (it.value)[selectedTown?.townId.toString()]

                            if (priceEntity != null) {
                                viewState.showDeliveryPrice(selectedTown, priceEntity)
                            }
                        }
                    }
                }.addToEvent(Lifecycle.DESTROY)
        }
    }

    override fun removeAddressAt(at: Int) {
        val items = addressItems
        addressItems.removeAt(at)
        SavedAddresses.copyAddresses(items)
        viewState.showCourierItems(addressItems)
    }

    override fun applyDeliveryType(deliveryType: DeliveryType) {
       this.deliveryType = deliveryType
    }

    override fun onDeliveryChanged() {
        viewState.showCourierItems(addressItems)
    }

    fun selectAddress(userAddress: UserAddress) {
        this.selectedAddress = userAddress
        val items = addressItems

        // Keeps at most one item selected: after the first match, later equal addresses are
        // deselected, so [A, B, A] with A chosen becomes [true, false, false].
        var skipOther = false
        for (i in 0 until items.size) {
            val address = items[i]

            if (address.userAddress == userAddress && !skipOther) {
                items[i] = address.copy(isSelected = true)
                skipOther = true
            } else {
                items[i] = address.copy(isSelected = false)
            }

        }
        SavedAddresses.copyAddresses(items)

        updateTotalCost()
    }

    fun checkAddressAndProceed() {
        // Proceeds only when an address is selected and its isUserReviewRequired is false; any
        // other case, including no selection, shows the error.
        if (selectedAddress?.isUserReviewRequired == false) {
            submitCheckoutState()
        } else {
            viewState.showError(R.string.choose_delivery_address)
        }
    }
}

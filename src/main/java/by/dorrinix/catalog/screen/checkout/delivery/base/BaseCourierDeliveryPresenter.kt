/*
 * Runs the courier-delivery step of checkout: it loads the user's saved addresses, builds a list
 * of selectable address rows with prices, and sends the chosen address back as checkout state.
 * Address and price results arrive through rebuildAddressItems, which fills addressItems,
 * selectedAddress and selectedContacts. updateTotalCost, submitCheckoutState and deleteAddress all
 * read those three. Subclasses supply the view-specific parts through the abstract hooks, such as
 * showAddresses, applyCheckoutState, getAddressState and removeAddressAt. The base class notifies
 * other screens through EventBus data, progress and error events, and tracks its network
 * subscriptions with addDisposableForEvent.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import app.delivery.SavedAddresses
import extensions.isSameAddress
import by.dorrinix.catalog.util.AddressUtil.isSameAddress as matchesCheckoutAddress
import analytics.EcommerceTracker
import by.dorrinix.authentication.core.exception.ConflictException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.courier.DeliveryCourier
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.prime.CartTimeslot
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.core.interactor.CheckoutStateInteractor
import by.dorrinix.catalog.core.interactor.LambdaAdapter
import by.dorrinix.catalog.core.interactor.OrderInteractor
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeleteUserAddressFunction
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.checkout_address.UserAddressInteractor
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import cart.CartAnalyticsEvent
import app.checkout.state.CheckoutFlowStateModelEntity
import checkout.state.CheckoutFlowStateHolder
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryErrorEvent
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryProgressEvent
import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryDataEvent
import app.model.delivery.DeliveryInfoPriceEntity
import eventbus.EventBus
import lists.replaceAll
import price.util.PriceUtils.Companion.sumPrices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import lce.errorResult
import logging.Logger
import cart2.CartOrdersEntity
import app.rx.SchedulerProvider
import app.delivery.town.DeliveryTownEntity

abstract class BaseCourierDeliveryPresenter<T : BaseCourierDeliveryView>(
    val schedulers: SchedulerProvider,
    val addressInteractor: UserAddressInteractor,
    val cartInteractor: SavedAddresses,
    val firebaseDb: FirebaseDBModel,
    val checkoutState: CheckoutFlowStateHolder,
    val ordersInteractor: OrderInteractor,
    val checkoutFlowInteractor: CheckoutStateInteractor
) : BaseMvpPresenter<T>() {

    /**
     * Subscription to the global EventBus, made in onFirstViewAttach and disposed in onDestroy.
     */
    var busSubscription: Disposable? = null
    /**
     * The address the user chose. It is read by submitCheckoutState and cleared by deleteAddress
     * when that address is removed.
     */
    var selectedAddress: UserAddress? = null
    var selectedContacts: UserContacts? = null
    /**
     * Town used to filter addresses for automatic selection and to look up the price shown when no
     * addresses exist. While it is null, those lookups use the key "null".
     */
    var selectedTown: DeliveryTownEntity? = null
    /**
     * Rows shown by the view. The row with isSelected set decides the courier price that
     * updateTotalCost adds.
     */
    val addressItems = ArrayList<DeliveryDataModel>()
    /**
     * Delivery prices from every rebuild, merged over older ones. Keys are address ids for prime
     * carts and town ids otherwise.
     */
    val prices = HashMap<String?, DeliveryInfoPriceEntity>()

    /**
     * The bus consumer is registered before the default town is requested, so it is already
     * listening when that lookup answers. The first total is shown at once from the current state.
     */
    final override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Forwards address events from the bus to this presenter.
        busSubscription = EventBus.publisher.subscribe(AddressEventConsumer(this))

        if (firebaseDb.isDefaultTownAvailable()) {
            // The true flag is given to the handler, unlike the false used by handleError after a
            // timeslot error.
            firebaseDb.getDefaultTown(SelectedAddressScrollHandler(this, true), InitNewUserAddressErrorLogger)
        }
        updateTotalCost()
    }

    /**
     * Disposes the bus subscription so the bus no longer calls into this presenter once it is
     * destroyed.
     */
    final override fun onDestroy() {
        super.onDestroy()
        busSubscription?.dispose()
    }

    /**
     * When the view comes back, the existing rows are marked again from the stored checkout state.
     * Nothing happens unless that state has a street and rows were already built.
     */
    final override fun attachView(view: T?) {
        super.attachView(view)

        val checkoutState = checkoutState.state

        val address = checkoutState.address
        // A null street counts as empty, because "== true" fails on null.
        if (address?.street?.isNotEmpty() == true && addressItems.isNotEmpty()) {
            var first = true
            val range = addressItems.size
            var selected: UserAddress? = null
            // Only the first matching address gets selected
            for (i in 0 until range) {
                val item = addressItems[i]
                if (matchesCheckoutAddress(
                        item.userAddress,
                        address,
                        checkoutState.contacts
                    ) && first
                ) {
                    addressItems[i] = item.copy(isSelected = true)
                    selected = item.userAddress
                    first = false
                } else {
                    addressItems[i] = item.copy(isSelected = false)
                }
            }
            selectedAddress = selected
            // These are the pickup-point contacts, not the address contacts, which
            // submitCheckoutState later sends as pickupPointContacts.
            selectedContacts = checkoutState.pickupPointContacts
            // Passes true to always scroll and false because no new address was just created.
            applyCheckoutState(checkoutState, true, false)
            EventBus.post(DeliveryDataEvent())
        }
    }

    /**
     * Turns a list of addresses and a price result into new rows. It also picks the selected
     * address, updates the shared state, and may ask for the last courier order.
     */
    fun rebuildAddressItems(
        checkoutFlowStateModel: CheckoutFlowStateModelEntity,
        addresses: List<UserAddress>,
        result: NetworkResult<Map<String, DeliveryInfoPriceEntity>>,
        address: UserAddress?,
        needToScrollToSelected: Boolean
    ) {
        if (result is NetworkResult.Error) {
            handleError(result.error)
        } else if (result is NetworkResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val loadedPrices = result.value as Map<String, DeliveryInfoPriceEntity>
            // putAll adds these prices to the earlier ones. A key loaded again takes the new
            // value.
            prices.putAll(loadedPrices)

            val addressItems = ArrayList<DeliveryDataModel>()
            // Addresses in the selected town. They are used only when no address is given or
            // stored in the state.
            val townAddresses = ArrayList<UserAddress>()
            for (item in addresses) {
                if (item.geoTownId == selectedTown?.townId) {
                    townAddresses.add(item)
                }
            }

            // The given address counts as chosen only if it is in the list and has a delivery
            // price. Otherwise selection falls back to the checkout state.
            val selectedIndex = addresses.indexOfFirst { isSameAddress(it, address) }
            var hasSelectedPrice = false
            if (selectedIndex > -1) {
                val selected = addresses[selectedIndex]
                // Prime carts price each address by its own id, and other carts price by town. So
                // two addresses in one town share a price unless the cart is prime.
                val price = loadedPrices[
                    if (checkoutFlowStateModel.isPrime) selected.id.toString() else selected.geoTownId.toString()
                ]
                hasSelectedPrice = price?.deliveryPrice != null
            }

            var hasAddressesToReview = false
            var currentSelectedAddress: UserAddress? = null
            val contacts = checkoutFlowStateModel.contacts

            for (i in addresses) {
                val isPrime = checkoutFlowStateModel.isPrime
                val price = loadedPrices[if (isPrime) i.id.toString() else i.geoTownId.toString()]
                // Each row starts unselected. The branches below then choose what to select, in
                // this order: the given address, the state address id, automatic choice by town,
                // and finally a match on address and contacts.
                var item = DeliveryDataModel(
                    isPrime,
                    i,
                    DeliveryCourier(
                        time = price?.deliveryTimeInDays,
                        price = price?.deliveryPrice,
                        paymentTypes = price?.paymentTypes
                    ),
                    false,
                    false,
                    price?.timeSlots
                )

                if (address != null && hasSelectedPrice) {
                    if (!isSameAddress(i, address)) {
                        item = item.copy(isSelected = false)
                    } else {
                        item = item.copy(isSelected = true)
                        currentSelectedAddress = i
                    }
                } else {
                    val stateAddress = checkoutFlowStateModel.address
                    // A stored address id beats any match on street or contacts.
                    if (stateAddress?.id != null) {
                        if (i.id != stateAddress.id) {
                            item = item.copy(isSelected = false)
                        } else {
                            item = item.copy(isSelected = true)
                            currentSelectedAddress = i
                        }
                    } else if (stateAddress?.street?.isNotEmpty() != true) {
                        // For example, one town address with id 7 selects only the row whose id is
                        // 7. With two town addresses and no default, nothing is selected.
                        if (townAddresses.size == 1 && townAddresses[0].id == i.id) {
                            item = item.copy(isSelected = true)
                            currentSelectedAddress = i
                        }
                        if (townAddresses.size > 1 && i.isDefault == true) {
                            if (townAddresses.any { it.id == i.id }) {
                                val selectedItem = item.copy(isSelected = true)
                                currentSelectedAddress = item.userAddress
                                item = selectedItem
                            }
                        }
                    } else if (!matchesCheckoutAddress(i, stateAddress, contacts)) {
                        item = item.copy(isSelected = false)
                    } else {
                        item = item.copy(isSelected = true)
                        currentSelectedAddress = i
                    }
                }

                // Addresses with empty contacts or pending review are marked as old ones
                val userAddress = item.userAddress
                // isContactsComplete is true when every contact field is empty. So this marks rows
                // with blank contacts or a review flag as old. Their street is taken from the flat
                // address text, and an empty string is used when that text is null.
                if (isContactsComplete(userAddress.contacts) || userAddress.isUserReviewRequired == true) {
                    val addressFields = userAddress.addressFields?.copy(
                        street = userAddress.address ?: ""
                    )
                    item = item.copy(
                        userAddress = userAddress.copy(addressFields = addressFields),
                        isOldAddressType = true
                    )
                    hasAddressesToReview = true
                }
                addressItems.add(item)
            }

            // With no addresses, the view is asked to create one and shown the selected town's
            // price, which may be null.
            if (addresses.isEmpty()) {
                viewState.showCreateDeliveryAddress2(prices[selectedTown?.townId?.toString()])
            }

            // The fields are set before applyCheckoutState and updateTotalCost run, because both
            // read the new selection and rows.
            this.selectedAddress = currentSelectedAddress
            this.selectedContacts = contacts
            replaceAll(addressItems, this.addressItems)
            SavedAddresses.copyAddresses(this.addressItems)

            applyDeliveryType(getSelectedDeliveryType())
            // The last argument tells the subclass whether a specific address was given to this
            // rebuild.
            applyCheckoutState(checkoutFlowStateModel, needToScrollToSelected, address != null)
            updateTotalCost()

            EventBus.post(DeliveryDataEvent())

            // The last courier order is requested only when some row was marked as old. It is
            // handled by AddressListLoadedHandler, and a Progress value comes first.
            if (hasAddressesToReview) {
                ordersInteractor.getLastOrder2(DeliveryType.COURIER)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .map<NetworkResult<CartOrdersEntity>> {
                        NetworkResult.Success(CartOrdersEntity::class.java, it)
                    }
                    .onErrorReturn { it.errorResult(CartOrdersEntity::class.java) }
                    .startWith(NetworkResult.Progress(CartOrdersEntity::class.java))
                    .subscribe(LambdaAdapter(AddressListLoadedHandler(this), 0))
                    .also { addDisposableForEvent(it, 1) }
            }
        }
    }

    /**
     * Called by deleteAddress after the last row is removed.
     */
    abstract fun onNoAddressesLeft()

    abstract fun applyDeliveryType(deliveryType: DeliveryType)

    abstract fun onDeliveryChanged()

    abstract fun getDeliveryType(): DeliveryType

    abstract fun getSelectedDeliveryType(): DeliveryType

    /**
     * Called by loadAddresses with no new address and by updateAddresses with one. Passing the
     * list on to rebuildAddressItems is left to the subclass.
     */
    abstract fun showAddresses(
        addresses: List<UserAddress>,
        newCreatedAddress: UserAddress?,
        needToScrollToSelected: Boolean
    )

    /**
     * Fetches addresses and reports progress and errors only as bus events. Errors are also logged
     * and never go through handleError.
     */
    fun loadAddresses(needToScrollToSelected: Boolean) {
        // A progress event is posted here and again for the Progress value the chain starts with.
        EventBus.post(DeliveryProgressEvent())

        addressInteractor.getUserAddresses()
            .map<NetworkResult<List<UserAddress>>> { addresses ->
                NetworkResult.Success(
                    List::class.java,
                    addresses
                )
            }
            .onErrorReturn { t -> t.errorResult(List::class.java) }
            .startWith(NetworkResult.Progress(List::class.java))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Progress -> EventBus.post(DeliveryProgressEvent())
                    is NetworkResult.Error -> {
                        // The last observeOn puts these callbacks on the Android main thread.
                        Logger.e(result.error)
                        EventBus.post(DeliveryErrorEvent(result.error))
                    }
                    is NetworkResult.Success<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        showAddresses(
                            result.value as List<UserAddress>,
                            null,
                            needToScrollToSelected
                        )
                    }
                    else -> {}
                }
            }
            .also { addDisposableForEvent(it, 1) }
    }

    /**
     * Deletes an address on the server with a fresh access token, then removes its row here. An
     * address without an id is ignored.
     */
    fun deleteAddress(userAddress: UserAddress) {
        val addressId = userAddress.id ?: return
        val accountModel = addressInteractor.accountModel
        val user = accountModel.user()
        // If there is no logged-in user, the id 0 is sent.
        val userId = user?.id ?: 0L
        accountModel.accessToken()
            .flatMap { token ->
                @Suppress("UNCHECKED_CAST")
                DeleteUserAddressFunction(addressInteractor, userId, addressId)(token) as Observable<Boolean>
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<Boolean>> {
                NetworkResult.Success(
                    Boolean::class.javaObjectType,
                    it
                )
            }
            .onErrorReturn {
                // The boxed Boolean class is used because the result type needs an object class.
                it.errorResult(Boolean::class.javaObjectType)
            }
            .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Error -> {
                        val exception = result.error

                        // A missing address gets its own message. Every other error goes through
                        // handleError.
                        if (exception is NotFoundException) {
                            viewState.showError(R.string.delivery_address_not_exist)
                        } else {
                            handleError(exception)
                        }
                    }
                    is NetworkResult.Success<*> -> {
                        // The selection is cleared before the row is removed, so the total no
                        // longer uses the deleted address.
                        if (this.selectedAddress?.id == userAddress.id) {
                            this.selectedAddress = null
                        }

                        // The row is found by id. The subclass removes it, which keeps any list
                        // adapter in step.
                        val index = addressItems.indexOfFirst { it.userAddress.id == addressId }
                        if (index > -1) {
                            removeAddressAt(index)
                        }

                        // Deleting the last row shows the create-address prompt and calls the
                        // subclass hook, and the total is still updated.
                        if (addressItems.isEmpty()) {
                            viewState.showCreateDeliveryAddress2(prices[selectedTown?.townId?.toString()])
                            onNoAddressesLeft()
                        }
                        updateTotalCost()
                    }
                    else -> {}
                }
            }
            .also { addDisposableForEvent(it, 1) }
    }

    /**
     * Turns an error into a message, or into a cart action for some validation codes.
     */
    fun handleError(error: Throwable) {
        if (error is ValidationException) {
            val code = error.errors?.key
            // These three codes block the cart and post an analytics event in place of a message.
            if (code == "positions_insufficient_quantity"
                || code == "purchase_details_changed"
                || code == "unavailable_address_for_delivery"
            ) {
                EventBus.post(CartAnalyticsEvent())
                viewState.showCartBlockedMessage()
            } else if (code == "timeslot_not_available") {
                viewState.showError(message = error.errors?.message)
                cartInteractor.storage = null
                if (firebaseDb.isDefaultTownAvailable()) {
                    firebaseDb.getDefaultTown(SelectedAddressScrollHandler(this, false), InitNewUserAddressErrorLogger)
                }
                updateTotalCost()
            } else {
                // For other validation codes, only the second value of the first error pair is
                // shown. An empty list shows nothing.
                val errorsPairList = error.errors?.errorsPairList
                if (!errorsPairList.isNullOrEmpty()) {
                    viewState.showError(null, errorsPairList[0].second)
                }
            }
        } else if (error is ConflictException) {
            viewState.showError(message = error.messageError)
        } else if (error is InternetException) {
            viewState.showError(R.string.message_error_no_internet_available)
        } else {
            viewState.showError(message = error.message)
        }
    }

    /**
     * Lets the subclass draw the checkout state. Its arguments are whether to scroll to the
     * selected row and whether a specific address was given.
     */
    abstract fun applyCheckoutState(
        checkoutStateModelEntity: CheckoutFlowStateModelEntity,
        needToScrollToSelected: Boolean,
        hasSelectedAddress: Boolean
    )

    /**
     * Builds the courier checkout state from the current selection, sends it to the server, and
     * then stores the result in the state holder.
     */
    fun submitCheckoutState() {
        viewState.setControlsState(true, false)

        // This local copy hides the holder property of the same name. Later code reaches the
        // holder through this.checkoutState.
        var checkoutState = checkoutState.state
        val addressState = getAddressState()
        applyDeliveryType(getSelectedDeliveryType())
        // Any null second name becomes an empty string before sending. A null selection leaves the
        // contacts null.
        val selectedAddressContacts = selectedAddress?.contacts?.copy(
            secondName = selectedAddress?.contacts?.secondName.orEmpty()
        )
        // Courier delivery has no pickup point
        checkoutState = checkoutState.copy(
            deliveryType = getDeliveryType(),
            point = null,
            address = addressState,
            contacts = selectedAddressContacts,
            pickupPointContacts = selectedContacts,
            selectedAddressId = selectedAddress?.id
        )

        val address = checkoutState.address
        val deliveryType = checkoutState.deliveryType
        // Courier types send the selected address contacts, and all other types send the
        // pickup-point contacts.
        val contacts = if (deliveryType != DeliveryType.COURIER && deliveryType != DeliveryType.COURIER_PRIME) {
            checkoutState.pickupPointContacts
        } else {
            checkoutState.contacts
        }
        val point = checkoutState.point
        // A timeslot is sent only when the stored slot has an id.
        val timeSlot = if (cartInteractor.storage?.id != null) {
            CartTimeslot(cartInteractor.storage?.id)
        } else {
            null
        }
        val entity = CheckoutFlowStateModel(
            deliveryType = deliveryType,
            address = address,
            pickupPoint = point,
            contacts = contacts,
            timeslot = timeSlot
        )

        // Analytics run only when there are positions. A missing tracker then throws before the
        // request is sent.
        checkoutState.positions?.let { positions ->
            val tracker = EcommerceTracker.instance
                ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logAddShippingInfo(
                positions,
                checkoutState.selectedPickupPoint
            )
        }

        checkoutFlowInteractor.updateCheckoutState(entity)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<CheckoutFlowStateModelEntity>> {
                NetworkResult.Success(
                    CheckoutFlowStateModelEntity::class.java,
                    it
                )
            }
            .onErrorReturn {
                it.errorResult(CheckoutFlowStateModelEntity::class.java)
            }
            .startWith(NetworkResult.Progress(CheckoutFlowStateModelEntity::class.java))
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Progress -> viewState.setControlsState(true, false)
                    is NetworkResult.Error -> {
                        viewState.setControlsState(false, true)
                        handleError(result.error)
                    }
                    is NetworkResult.Success<*> -> {
                        var checkoutFlowStateModelEntity = result.value as CheckoutFlowStateModelEntity

                        // The server reply lacks these local fields, so they are copied back from
                        // the state that was sent. Without this, the holder would lose positions,
                        // the comment and the balance.
                        checkoutFlowStateModelEntity = checkoutFlowStateModelEntity.copy(
                            selectedAddressId = checkoutState.selectedAddressId,
                            positions = checkoutState.positions,
                            point = checkoutState.point,
                            orderComment = checkoutState.orderComment,
                            shopEntity = checkoutState.shopEntity,
                            tellenixBalance = checkoutState.tellenixBalance,
                            pickupPointContacts = checkoutState.pickupPointContacts
                        )

                        this.checkoutState.update(checkoutFlowStateModelEntity)

                        if (getDeliveryType() == DeliveryType.COURIER ||
                            getDeliveryType() == DeliveryType.COURIER_PRIME
                        ) {
                            // An old address is saved again only after the state is accepted, and
                            // only for courier types. The result goes to
                            // ValidateAddressResultHandler.
                            selectedAddress?.let { address ->
                                val currentAddress =
                                    addressItems.indexOfFirst { item -> item.userAddress.id == address.id }

                                // Old addresses are saved again after the checkout state is accepted
                                if (currentAddress > -1 && addressItems[currentAddress].isOldAddressType) {
                                    addressInteractor.changeUserAddress(address)
                                        .subscribeOn(schedulers.io())
                                        .observeOn(schedulers.ui())
                                        .map<NetworkResult<Boolean>> {
                                            NetworkResult.Success(Boolean::class.javaObjectType, it)
                                        }
                                        .onErrorReturn { it.errorResult(Boolean::class.javaObjectType) }
                                        .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
                                        .subscribe(LambdaAdapter(ValidateAddressResultHandler(this, address), 1))
                                        .also { addDisposableForEvent(it, 1) }
                                }
                            }
                        }

                        viewState.setControlsState(false, true)
                        viewState.hideProgress()
                    }
                    else -> {}
                }
            }.also { disposable ->
                addDisposableForEvent(disposable, 1)
            }
    }

    /**
     * Shows the total of the delivery price and the goods. The delivery price comes from the first
     * selected row, and the goods total is the sum of each position's totalPrice amount.
     */
    fun updateTotalCost() {
        val checkoutState = checkoutState.state
        val prices = ArrayList<String?>()
        val addressItem = addressItems.firstOrNull { item -> item.isSelected }

        // With no positions, the empty list is summed.
        val productPrices: List<String?> = checkoutState.positions?.positions?.map { entity ->
            entity.totalPrice?.amount
        } ?: ArrayList()

        val totalPrice = sumPrices(productPrices)

        // For example, courier "5" and goods "10" and "2" give sumPrices of ["5", sum of "10" and
        // "2"]. When no row is selected, a null delivery amount is added.
        prices.add(addressItem?.courier?.price?.amount)
        prices.add(totalPrice)
        viewState.showTotalPrice(R.string.order_total_cost, sumPrices(prices))
    }

    /**
     * Fetches addresses like loadAddresses but posts no bus events. Errors go through handleError,
     * and a newly created address is passed on to showAddresses.
     */
    fun updateAddresses(newCreatedAddress: UserAddress?, needToScrollToSelected: Boolean) {
        addressInteractor.getUserAddresses()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<NetworkResult<List<UserAddress>>> { addresses ->
                NetworkResult.Success(
                    List::class.java,
                    addresses
                )
            }
            .onErrorReturn {
                it.errorResult(List::class.java)
            }
            .startWith(NetworkResult.Progress(List::class.java))
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Error -> handleError(result.error)
                    is NetworkResult.Success<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        showAddresses(result.value as List<UserAddress>, newCreatedAddress, needToScrollToSelected)
                    }
                    else -> {}
                }
            }
            .also { addDisposableForEvent(it, 1) }
    }

    /**
     * Gives the address part of the state that submitCheckoutState sends.
     */
    abstract fun getAddressState(): CheckoutFlowStateAddress?

    abstract fun removeAddressAt(index: Int)

    companion object {
        /** Returns true when there are no contacts or every contact field is empty. */
        @JvmStatic
        fun isContactsComplete(userContacts: UserContacts?): Boolean {
            // No contacts at all counts as empty. A field that is null, rather than empty, makes
            // the result false.
            if (userContacts == null) return true

            return userContacts.firstName?.isEmpty() == true &&
                userContacts.secondName?.isEmpty() == true &&
                userContacts.email?.isEmpty() == true &&
                userContacts.phone?.isEmpty() == true
        }
    }
}

/*
 * Drives the guest courier delivery screen. It reads the shared checkout state, fills gaps in
 * contacts and address from values saved as JSON in preferences, and pushes the form, the total
 * price and phone-check results to the Moxy view state. Phone validation runs as an Rx stream of
 * Progress, Success or Error results, and each subscription is registered to be disposed on
 * DESTROY. On first attach it announces the screen on the event bus, renders totals and the form,
 * then listens for bus events through DeliveryTownEventConsumer.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.telephony.PhoneNumberUtils
import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.TooManyAttemptsException
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import checkout.CheckoutStateHolder
import eventbus.EventBus
import events.DeliveryScreenOpenedEvent
import app.cart.mapping.CheckoutStateMapper
import app.cart.mapping.DeliveryTownMapper
import price.util.PriceUtils
import results.ErrorResultFactory
import di.ScopeHolder
import app.rx.SchedulerProvider
import java.util.concurrent.TimeUnit
import moxy.InjectViewState

/**
 * Dependencies are public vals because CourierActivityResultHandler uses the state holder, town
 * mapper, schedulers and delivery interactor directly from the presenter.
 */
@InjectViewState
class GuestCourierDeliveryPresenter(
    val checkoutState: CheckoutStateHolder,
    val guestPhoneInteractor: GuestCheckoutInteractor,
    val schedulers: SchedulerProvider,
    val cartStorage: CartStorage,
    val deliveryAddressHelper: CheckoutStateMapper,
    val deliveryInfoInteractor: DeliveryInfoInteractor,
    val townMapper: DeliveryTownMapper
) : BaseMvpPresenter<GuestCourierDeliveryView>() {

    /**
     * Builds the form from a local copy of the checkout state; nothing computed here is written
     * back to checkoutState.
     */
    fun showDeliveryForm() {
        val state = checkoutState.state

        // The phone is pushed separately only when it is neither null nor empty.
        state.contacts?.takeIf { !it.phone.isNullOrEmpty() }?.let {
            viewState.showPhoneUpdated(it.phone)
        }

        // A missing address falls back to initAddress; if both are null, the state is used as it
        // is.
        val deliveryState = if (state.address == null) state.initAddress?.let { state.copy(address = it) } ?: state else state

        // Saved addresses are stored as JSON keyed by town id
        val storage = deliveryInfoInteractor.storage
        val townId = deliveryState.address?.geoTownId
        val addressesJson = storage.preferences.getString("delivery_addresses", null)
        @Suppress("UNCHECKED_CAST")
        val addressData = if (addressesJson == null) {
            null
        } else {
            // With no town id the lookup uses key 0, and a town with no saved entry yields null.
            storage.gson.fromJson<Map<Int, CheckoutFlowStateAddress>>(addressesJson, storage.addressType)[townId ?: 0]
        }

        val contactsJson = storage.preferences.getString("contacts", null)
        // Malformed contacts JSON counts as no saved contacts instead of failing the whole form.
        val savedContacts = try {
            storage.gson.fromJson(contactsJson, UserContacts::class.java)
        } catch (e: Exception) {
            null
        }

        // Saved data is used only when the checkout state holds empty contacts or address
        val userContacts = if (deliveryState.contacts?.isUserNameEmpty(DeliveryType.COURIER) == true) savedContacts else deliveryState.contacts

        // The saved address replaces the state's address only when one exists but isInfoEmpty. A
        // null address stays null, and the same holds for contacts above, so saved data never
        // fills a value that is missing entirely.
        val storedAddress = if (deliveryState.address?.isInfoEmpty == true) addressData else deliveryState.address

        // Normalises the phone through E.164 for region BY and back to display format; any
        // exception while formatting clears the phone to null instead of failing.
        val userContactsWithDecodedPhone = userContacts?.copy(phone = userContacts.phone?.let {
            try {
                PhoneNumberUtils.formatNumber(
                    PhoneNumberUtils.formatNumberToE164(it, "BY"),
                    "BY")
            } catch (e: Exception) {
                null
            }
        })

        // Town id and name come from the state address, not from the saved one, while each address
        // field falls back to an empty string.
        viewState.showDeliveryOrder(
            price = deliveryState.positions?.courierDeliverPrice,
            days = deliveryState.positions?.courierDeliveryTime,
            contacts = userContactsWithDecodedPhone,
            address = DeliveryAddress(
                street = storedAddress?.street.orEmpty(),
                building = storedAddress?.building.orEmpty(),
                apartment = storedAddress?.apartment.orEmpty(),
                block = storedAddress?.block.orEmpty(),
                entrance = storedAddress?.entrance.orEmpty(),
                floor = storedAddress?.floor.orEmpty(),
                comment = storedAddress?.comment.orEmpty()
            ),
            townId = deliveryState.address?.geoTownId,
            townName = deliveryState.address?.geoTown
        )
    }

    fun showTotalCost() {
        val state = checkoutState.state

        // The sum happens in two steps: the item totals are summed first, then that result and the
        // courier price, either of which may be null, are summed again. Missing positions give an
        // empty list.
        val price = arrayListOf<String?>().apply {
            add(
                PriceUtils.sumPrices(state.positions?.positions?.map { it.totalPrice?.amount } ?: arrayListOf())
            )
            add(state.positions?.courierDeliverPrice)
        }

        viewState.showTotalPrice(R.string.order_total_cost, PriceUtils.sumPrices(price))
    }

    fun validatePhone(phone: String?) {
        viewState.showCodeProgress(phone, true)

        val detachedStateId = cartStorage.getDetachedStateId()

        // The validation result is held back by 600 ms on the main thread before it reaches the
        // mapping.
        val source = guestPhoneInteractor.cartModel.validateGuestPhone(detachedStateId, phone).toObservable()
            .delay(600, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // startWith emits Progress before the request, and failures become Error results, so the
        // subscriber lambda handles every outcome and no onError handler is needed.
        val api = source.map<NetworkResult<GuestPhoneAttempts>> { NetworkResult.Success(GuestPhoneAttempts::class.java, it) }
                .onErrorReturn { NetworkResult.Error(it) }
                .startWith(NetworkResult.Progress(GuestPhoneAttempts::class.java))
            .subscribeOn(SchedulerProvider.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val disposable = api.subscribe { result ->
            when(result) {
                is NetworkResult.Progress<*> -> viewState.showCodeProgress(phone, true)
                is NetworkResult.Error<*> -> handlePhoneError(phone, result.error)
                is NetworkResult.Success<GuestPhoneAttempts> -> {
                    viewState.showPhoneAttempts(
                        phone,
                        result.value
                    )
                }
            }
        }

        addDisposable(disposable, Lifecycle.DESTROY)
    }

    /**
     * Maps error types to view messages: too many attempts, validation and bad-request errors show
     * the exception text, and anything else shows a generic message.
     */
    fun handlePhoneError(phone: String?, error: Throwable) {
        timber.log.Timber.e(error)
        when(error) {
            is TooManyAttemptsException -> viewState.showError(message = error.message)
            is ValidationException, is BadRequestException -> viewState.showErrorMessage(error.message)
            else -> viewState.showError(R.string.message_error_general)
        }
        // Runs after every error branch, so the code progress is always switched off after a
        // failure.
        viewState.showCodeProgress(phone, false)
    }

    /**
     * Posts the screen-opened event before rendering totals and the form, then keeps the bus
     * subscription alive until DESTROY.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        EventBus.post(DeliveryScreenOpenedEvent())
        showTotalCost()
        showDeliveryForm()
        val disposable = EventBus.publisher.subscribe(DeliveryTownEventConsumer(this))

        addDisposable(disposable, Lifecycle.DESTROY)
    }

    companion object {
        /**
         * Turns an exception into a single view message.
         */
        fun showFormError(presenter: GuestCourierDeliveryPresenter, exception: Throwable) {
            // Non-validation errors show the no-internet text for InternetException and the
            // exception message for everything else.
            if (exception !is ValidationException) {
                if (exception !is InternetException) {
                    presenter.viewState.showError(message = exception.message)
                } else
                    presenter.viewState.showError(R.string.message_error_no_internet_available)
            } else {
                // For validation errors only the first field error's message is shown; for
                // example, pairs [("street", "Required")] show "Required". A null or empty list
                // shows nothing.
                val httpErrors = exception.httpErrorsMessages
                if (httpErrors != null) {
                    val errorList = httpErrors.getErrorsPairList()
                    if (errorList != null && errorList.isNotEmpty()) {
                        presenter.viewState.showError(null, errorList[0].second)
                    }
                }
            }
        }
    }
}

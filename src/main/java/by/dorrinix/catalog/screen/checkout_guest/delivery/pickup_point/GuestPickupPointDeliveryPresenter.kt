/*
 * Drives the guest checkout screen for pickup-point delivery. On first attach it chooses which
 * contacts to prefill, normalises their phone and fills the view, then subscribes to town events.
 * validatePhone runs a delayed server check and reports loading, attempts or errors back to the
 * view. The package's handler classes share checkoutStorage with this class and rewrite its state.
 * onValidationError is the shared error path for validatePhone and those handlers.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import android.telephony.PhoneNumberUtils
import by.dorrinix.authentication.core.exception.BadRequestException
import by.dorrinix.authentication.core.exception.TooManyAttemptsException
import by.dorrinix.authentication.core.exception.ValidationException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.DeliveryInfoInteractor
import by.dorrinix.catalog.core.interactor.GuestCheckoutInteractor
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.base_checkout.BasePickupPointDeliveryPresenter
import by.dorrinix.core.network.NetworkResult
import checkout.CheckoutStateHolder
import eventbus.EventBus
import app.cart.mapping.DeliveryTownMapper
import moxy.InjectViewState
import results.ErrorResultFactory
import app.rx.SchedulerProvider
import store.PickupPointStore
import cache.ProductCache
import timber.log.Timber
import java.util.concurrent.TimeUnit

@InjectViewState
class GuestPickupPointDeliveryPresenter(
	val checkoutStorage: CheckoutStateHolder,
	model: FirebaseDBModel,
	deliveryTownMapper: DeliveryTownMapper,
	productCache: ProductCache,
	pickupPointStore: PickupPointStore,
	val cartStorage: CartStorage,
	val guestInteractor: GuestCheckoutInteractor,
	val threadSchedulers: SchedulerProvider,
	val userContactsStorage: DeliveryInfoInteractor
) : BasePickupPointDeliveryPresenter<GuestPickupPointView>(
	model, checkoutStorage, pickupPointStore, productCache, deliveryTownMapper
) {
	
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		
		with(checkoutStorage) {
			val order = state
	
			val contactsStorage = userContactsStorage.storage
			// Saved contacts are read as JSON from preferences. Any parse exception is caught and
			// treated as having no stored contacts.
			val json = contactsStorage.preferences.getString("contacts", null)
			val storedContacts = try {
				contactsStorage.gson.fromJson(json, UserContacts::class.java)
			} catch (e: Exception) {
				null
			}
			// Contacts are chosen in this order: non-empty pickup point contacts on the order
			// first. Next come the order's general contacts, if their user name is not empty for
			// pickup point delivery. Stored contacts come last. When order.contacts is null, the
			// comparison null == false fails, so stored contacts are used.
			val orderContacts =
				if (order.pickupPointContacts?.isNotEmpty() == true) order.pickupPointContacts
				else order.contacts.takeIf { it?.isUserNameEmpty(DeliveryType.PICKUP_POINT) == false } ?: storedContacts
			
			val contacts = orderContacts?.let {
				// The phone is parsed as a BY number to E.164 and then formatted for display. If
				// either step throws, phone becomes null rather than keeping the raw value.
				val phone = try {
					PhoneNumberUtils.formatNumber(
						PhoneNumberUtils.formatNumberToE164(it.phone, "BY"), "BY"
					)
				} catch (e: Exception) {
					null
				}
				it.copy(phone = phone)
			}
			// Without any contacts, the view still receives an empty UserContacts.
			showOrderInfo(contacts ?: UserContacts())
			
			initNewUserAddress()
			showTotalCost()
			
			// This reads the phone from the order state again, not from the normalised contacts
			// above, and shows it only when it is non-empty.
			state.contacts?.phone
				?.takeIf { it.isNotEmpty() }
				?.let { viewState.showPhone(it) }
		}
		
		// Town events go to DeliveryTownEventConsumer with this presenter. The subscription is
		// registered under the same tag 1 that validatePhone uses.
		addDisposableForEvent(EventBus.publisher.subscribe(DeliveryTownEventConsumer(this)), 1)
	}
	
	fun validatePhone(phone: String?) {
		viewState.setLoading(phone, true)

		// The phone is checked against the detached cart state id, not the live cart.
		val cartId = cartStorage.getDetachedStateId()
		// The server answer is held back 500 ms on the main thread scheduler before it is mapped.
		val delayed = guestInteractor.cartModel.validateGuestPhone(cartId, phone)
			.toObservable()
			.delay(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
		// Every outcome becomes a NetworkResult, and errors are converted instead of ending the
		// stream. The Empty value is emitted first, so the loading state appears before any
		// answer.
		val observable = delayed
				.map<NetworkResult<GuestPhoneAttempts>> { NetworkResult.Success(GuestPhoneAttempts::class.java, it) }
				.onErrorReturn { ErrorResultFactory.create(it, "it", it, GuestPhoneAttempts::class.java) }
				.startWith(NetworkResult.Empty(GuestPhoneAttempts::class.java))
			.subscribeOn(SchedulerProvider.ioScheduler)
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
		
		// Empty keeps loading on, and Error clears it through onValidationError. Success shows the
		// attempts but does not call setLoading(false) here.
		addDisposableForEvent(observable.subscribe { result ->
			when (result) {
				is NetworkResult.Empty<*> -> viewState.setLoading(phone, true)
				
				is NetworkResult.Error<*> -> onValidationError(phone, result.error)
				
				is NetworkResult.Success<*> -> viewState.showPhoneAttempts(phone, result.value as GuestPhoneAttempts?)
			}
		}, 1)
	}
	
	/**
	 * Logs the error and then chooses the message. TooManyAttemptsException shows an error with
	 * its own message, validation and bad-request errors show a plain message, and everything else
	 * shows the general error string. Loading for the key is cleared last in every branch.
	 */
	fun onValidationError(phone: String?, it: Throwable) {
		Timber.e(it)

		when (it) {
			is TooManyAttemptsException -> viewState.showError(message = it.message)
			
			is ValidationException, is BadRequestException -> viewState.showMessage(it.message)
			
			else -> viewState.showError(R.string.message_error_general)
		}

		viewState.setLoading(phone, false)
	}
}

/*
 * Runs the courier-delivery step of the guest checkout. The fragment shows an address-and-contacts
 * form that GuestCourierDeliveryController builds into a RecyclerView, and it passes the
 * controller's callbacks on to the presenter and its interactors. Phone confirmation runs in this
 * order: validatePhone, then showPhoneAttempts starts the SMS retriever and shows the code field,
 * then onSmsCodeComplete confirms the code. onNext checks the form locally and writes the address
 * and contacts to the guest checkout state on the server. Only when that succeeds does it store
 * the new state in presenter.checkoutState and move the host to the next step.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.core.network.Lce
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryAddressController.ScrollListener
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.GuestCourierDeliveryController
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.GuestCourierDeliveryController.GuestCourierListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.ui.binding.DeliveryListBinding
import moxy.presenter.InjectPresenter
import app.checkout.state.CheckoutGuestFlowStateEntity
import ui.util.hideKeyboard
import java.util.concurrent.TimeUnit

/**
 * Serves as the presenter's view and as the listener for both the controller and the address list.
 * Controller and recyclerView are lateinit and are only set in onViewCreated and onCreateView, so
 * callbacks arriving before then would hit uninitialized fields.
 */
class GuestCourierDeliveryFragment : CheckoutBaseFragment(), GuestCourierDeliveryView,
  GuestCourierListener, ScrollListener {

  companion object {
    const val ZERO_INDEX = 0
  }

  /**
   * Assigned by the PresentersBinder in this package, which takes the instance from presenterLazy;
   * no code in this class writes it.
   */
  @Suppress("unused")
  @InjectPresenter
  lateinit var presenter: GuestCourierDeliveryPresenter

  /**
   * Resolves the presenter from Koin once, on first read, through PresenterProvider; the lock
   * makes concurrent first reads share one instance.
   */
  val presenterLazy: Lazy<GuestCourierDeliveryPresenter> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterProvider(this))

  /**
   * The Activity Result API requires launchers to be registered while the fragment is being
   * created, which is why they are field initializers; each one gets its own handler with a
   * different integer argument.
   */
  val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
    CourierActivityResultHandler(this, 1))
  val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
    CourierActivityResultHandler(this, 0))

  internal lateinit var controller: GuestCourierDeliveryController
  private lateinit var recyclerView: RecyclerView

  override fun onBack() {}

  override fun onDestroyView() {
    // Detaches the adapter so the RecyclerView stops holding the controller's adapter once the
    // view is destroyed.
    recyclerView.adapter = null
    super.onDestroyView()
  }

  override fun initViews() {
    val btnName = getString(R.string.button_address_accept)

    // Only the second button gets a label; the first is passed as null.
    checkoutHost?.setButtons(null, btnName)
  }

  override fun showWarning(code: String) {
    controller.showSmsCode(code)
  }

  override fun onNext() {
    // Skipped when the fragment is not attached, since getString and the host need an attached
    // fragment.
    if (isAdded) {
      with(controller) {
        clearErrors()
        val userAddress = userAddress
        // Each entry pairs a field key with its message, and every check runs, so all bad fields
        // are reported at once; for example, an empty street and an empty email give two entries.
        val errorList = ArrayList<Pair<String, String>>()
        if (userAddress.geoTownId == null) {
          val error = getString(R.string.message_error_choose_city)

          errorList.add(Pair("geo_town_id", error))
        }
        val street = userAddress.addressFields?.street
        if (street.isNullOrEmpty()) {
          val error = getString(R.string.tellenix_street_not_selected)

          errorList.add(Pair("address_fields.street", error))
        }
        if (userAddress.contacts?.firstName.isNullOrEmpty()) {
          val error = getString(R.string.guest_name_empty)

          errorList.add(Pair("contacts.first_name", error))
        }
        if (userAddress.contacts?.email.isNullOrEmpty()) {
          val error = getString(R.string.guest_email_empty)

          errorList.add(Pair("contacts.email", error))
        }

        userAddress.contacts?.phone.also {
          if (it.isNullOrEmpty()) {
            val error = getString(R.string.message_error_wrong_phone_number)

            errorList.add(Pair("contacts.phone", error))
          } else if (!isPhoneValidated()) {
            val error = getString(R.string.guest_accept_phone_error)

            errorList.add(Pair("contacts.phone", error))
          }
        }

        if (errorList.isNotEmpty()) {
          setErrorsInFields(errorList)
        } else {
          val currentUserAddress = controller.userAddress
          // Buttons stay disabled until the subscriber receives the first item that is not
          // Progress.
          presenter.viewState.setControlsState(buttonsEnabled = false, showProgress = true)
          // The stored checkoutState is replaced with this copy only in the Data branch, so a
          // failed request leaves it unchanged.
          var seed = presenter.checkoutState.state
          // Missing address parts become empty strings, while geoTownId and comment are passed
          // through as they are.
          val addressModel = CheckoutFlowStateAddress(
            geoTownId = currentUserAddress.geoTownId,
            street = currentUserAddress.addressFields?.street ?: "",
            building = currentUserAddress.addressFields?.building ?: "",
            apartment = currentUserAddress.addressFields?.apartment ?: "",
            block = currentUserAddress.addressFields?.block ?: "",
            entrance = currentUserAddress.addressFields?.entrance ?: "",
            floor = currentUserAddress.addressFields?.floor ?: "",
            comment = currentUserAddress.comment
          )

          // Contacts are copied with a null secondName turned into an empty string;
          // pickupPointContacts keeps the contacts unchanged.
          seed = seed.copy(
            deliveryType = DeliveryType.COURIER,
            address = addressModel,
            contacts = currentUserAddress.contacts?.copy(
              secondName = currentUserAddress.contacts?.secondName ?: ""
            ),
            selectedAddressId = currentUserAddress.id,
            pickupPointContacts = currentUserAddress.contacts
          )
          // Because deliveryType was just set to COURIER, the branch always picks seed.contacts
          // here.
          val checkoutFlowStateModel = CheckoutFlowStateModel(
            null, seed.deliveryType, null, seed.address, seed.point,
            if (seed.deliveryType == DeliveryType.COURIER) {
              seed.contacts
            } else {
              seed.pickupPointContacts
            }
          )

          // Sends the analytics event only when the state has positions; if no tracker is set, the
          // RuntimeException ends onNext before any request is sent.
          seed.positions?.let {
            val tracker = EcommerceTracker.instance
              ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logAddShippingInfo(it, seed.selectedPickupPoint)
          }

          with(presenter) {
            val cartId = cartStorage.getDetachedCartId()
            val stateId = cartStorage.getDetachedStateId()
            // Emits Progress first, then either Data or, after showFormError, Error. Because
            // errors arrive as items, the subscriber never gets onError.
            guestPhoneInteractor.updateCheckoutState(cartId, stateId, checkoutFlowStateModel)
              .subscribeOn(schedulers.io())
              .observeOn(schedulers.ui())
              .map<Lce<CheckoutGuestFlowStateEntity>> { Lce.Data(it) }
              .doOnError { GuestCourierDeliveryPresenter.showFormError(presenter, it) }
              .onErrorReturn { Lce.Error(it) }
              .startWith(Lce.Progress(CheckoutGuestFlowStateEntity::class.java))
              .subscribe { lce ->
                if (lce !is Lce.Progress<*>) {
                  viewState.setControlsState(buttonsEnabled = true, showProgress = false)
                }
                if (lce is Lce.Data<*>) {
                  checkoutState.state = seed
                  checkoutHost?.goNext()
                }
              }.also {
                // The subscription is disposed when the presenter reaches its DESTROY event.
                addDisposableForEvent(it, Lifecycle.DESTROY)
              }
          }
        }
      }
    }
  }

  override fun showCodeProgress(stateId: String?, show: Boolean) {
    controller.setValidationPhoneProgress(show, stateId)
  }

  override fun onCodeEntered(code: String?) {
    presenter.validatePhone(code)
  }

  override fun onSmsCodeComplete(code: String, stateId: String?) {
    with(presenter) {
      viewState.showCodeProgress(code, true)
      val guestStateId = cartStorage.getDetachedStateId()
      // The 600 ms delay on the UI scheduler holds back the result, so the progress indicator
      // stays visible at least that long. On Data, the view shows the phone as confirmed, using
      // the stateId the controller passed in.
      guestPhoneInteractor.cartModel.confirmGuestCode(guestStateId, code)
        .toObservable()
        .delay(600L, TimeUnit.MILLISECONDS, schedulers.ui())
        .map<Lce<Boolean>> { Lce.Data(it) }
        .onErrorReturn { Lce.Error(it) }
        .startWith(Lce.Progress(Boolean::class.javaObjectType))
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())
        .subscribe { lce ->
          if (lce !is Lce.Progress<*>) {
            viewState.showCodeProgress(code, false)
          }
          if (lce is Lce.Data<*>) {
            viewState.showPhoneUpdated(stateId)
          }
        }.also {
          addDisposableForEvent(it, Lifecycle.DESTROY)
        }
    }
    // Hides the keyboard right away, without waiting for the confirmation result.
    activity?.apply {
      hideKeyboard()
    }
  }

  override fun onPhoneSubmitted(phone: String) {
    // Rejects empty input, and input that trims down to just the prefix "+375"; anything else goes
    // to the presenter for validation.
    if (phone.isEmpty() || phone.trim() == "+375") {
      showError(R.string.guest_error_input_phone)
    } else {
      presenter.validatePhone(phone)
    }
  }

  override fun onPhoneReset() {
    with(presenter) {
      viewState.showCodeProgress(null, true)
      val stateId = cartStorage.getDetachedStateId()
      // On success, finishCourierLoading calls controller.changePhone(); on error, only the
      // progress indicator is cleared.
      guestPhoneInteractor.cartModel.deleteGuestPhone(stateId)
        .toObservable()
        .map<Lce<Boolean>> { Lce.Data(it) }
        .onErrorReturn { Lce.Error(it) }
        .startWith(Lce.Progress(Boolean::class.javaObjectType))
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())
        .subscribe { lce ->
          if (lce !is Lce.Progress<*>) {
            viewState.showCodeProgress(null, false)
          }
          if (lce is Lce.Data<*>) {
            viewState.finishCourierLoading()
          }
        }.also {
          addDisposableForEvent(it, Lifecycle.DESTROY)
        }
    }
  }

  override fun showDeliveryOrder(
    type: String?,
    id: Int?,
    contacts: UserContacts?,
    address: DeliveryAddress?,
    comment: Int?,
    cityName: String?
  ) {
    controller.setDelivery(type, id, contacts, address, comment, cityName)
  }

  override fun showErrorMessage(error: String?) {
    controller.showError(error)
  }

  override fun onContactsChanged(contacts: UserContacts?) {
    // Stores the contacts as Gson JSON under the "contacts" key on every change; apply() writes
    // asynchronously, and null contacts are saved as the JSON literal null.
    val contactsStorage = presenter.deliveryInfoInteractor.storage
    val json = contactsStorage.gson.toJson(contacts)
    contactsStorage.preferences.edit().putString("contacts", json).apply()
  }

  override fun finishCourierLoading() {
    controller.changePhone()
  }

  override fun showPhoneAttempts(id: String?, attempts: GuestPhoneAttempts?) {
    // Starts listening for the incoming verification SMS
    context?.let {
      // Skipped when the fragment has no context; the code field is still shown.
      SmsRetriever.getClient(it).startSmsRetriever()
    }

    controller.showConfirmCode(id, attempts)
  }

  override fun showPhoneUpdated(phone: String?) {
    controller.showValidateSuccess(phone)
  }

  override fun scrollToPosition(position: Int) {
    recyclerView.layoutManager?.scrollToPosition(position)
  }

  override fun onCodeResent() {
    // The rebuild runs 200 ms later on the RecyclerView's handler, not during this callback.
    recyclerView.postDelayed({ controller.requestModelBuild() }, 200L)
  }

  override fun onRetry() {
    activity?.apply {
      hideKeyboard()
    }
    // Closes the whole activity, not just this step.
    activity?.finish()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = DeliveryListBinding.inflate(inflater, container)

    // Kept for onDestroyView, scrollToPosition and onCodeResent.
    recyclerView = binding.list

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initViews()
    checkoutHost?.setTitle(getString(R.string.title_cart_order_creation))
    context?.let {
      // The controller takes this fragment plus separate click listeners for street search and
      // town search; it is also registered below as guestCourierListener.
      controller = GuestCourierDeliveryController(
        it, this,
        StreetSearchClickListener(this),
        TownSearchClickListener(this)
      )
      controller.guestCourierListener = this
      recyclerView.layoutManager = LinearLayoutManager(it)
      // The adapter is attached before the first requestModelBuild, so the first models built go
      // straight into the list.
      recyclerView.adapter = controller.adapter
      CourierLayoutManager(it)
      controller.requestModelBuild()
    }
  }

}

/*
 * Runs the pickup-point delivery step of guest checkout. A RecyclerView whose adapter comes from
 * GuestPickupPointDeliveryController shows contact fields, phone confirmation and the chosen
 * point, while a Moxy presenter obtained from Koin holds the point, contacts, storages and
 * schedulers. User actions arrive as controller callbacks and become presenter calls or Rx
 * requests started here; presenter view commands come back as controller updates. Phone
 * confirmation runs from phone entry through presenter.validatePhone and SMS retrieval to a code
 * check, and submitting validates contacts locally before sending the checkout state. All three Rx
 * chains built here register their disposables with the presenter under event 1.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EcommerceTracker
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.order.guest.GuestPhoneAttempts
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPointContacts
import by.dorrinix.core.network.NetworkResult
import kotlin.jvm.internal.Ref
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryAddressController
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.controller.PickupPointDeliveryController
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.controller.GuestPickupPointDeliveryController
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.ui.view.recyclerview.NestedScrollViewWithRecycler
import util.ViewUtils
import app.checkout.state.CheckoutGuestFlowStateEntity
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.ui.binding.DeliveryListBinding
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import app.pickup3.DeliveryPickupPointModel
import app.pickup3.SelectedPickupPointModel
import pickup.point.PickupPointEntity
import app.delivery.town.DeliveryTownEntity
import ui.util.hideKeyboard
import app.userdata.SaveUserDataModel

/**
 * Acts as both the presenter's view and the controller's listener for six callback interfaces, so
 * most methods just forward between the two.
 */
class GuestPickupPointDeliveryFragment : CheckoutBaseFragment(), GuestPickupPointView,
        GuestPickupPointDeliveryController.GuestPickupPointListener, SelectedPickupPointModel.Listener,
        DeliveryPickupPointModel.PickupPointCallbacks, DeliveryAddressController.ScrollListener,
        SaveUserDataModel.SaveUserDataListener {

    /**
     * Assigned only in onViewCreated and only when a context exists, so every callback that
     * touches it assumes the view has already been created.
     */
    lateinit var controller: GuestPickupPointDeliveryController
    /**
     * Set in onCreateView; onViewCreated, scrollToPosition and onPhoneRetry read it afterwards.
     */
    internal lateinit var recyclerView: RecyclerView
    
    @InjectPresenter
    lateinit var presenter: GuestPickupPointDeliveryPresenter
    
    /**
     * Koin resolves the presenter only on first access to value, which happens when Moxy calls
     * providePresenter.
     */
    val presenterLazy: Lazy<GuestPickupPointDeliveryPresenter> = inject()

    /**
     * Registered as a property so it exists before the fragment starts, which
     * registerForActivityResult requires. Kind 0 sends the city search result to the presenter.
     */
    private val searchCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickupPointResultCallback(this, 0))
    /**
     * Kind 1 handles the pickup point list result. showRetryDelay launches it.
     */
    private val pickupPointsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PickupPointResultCallback(this, 1))

    /**
     * Moxy calls this to build the presenter, so the instance comes from Koin rather than a
     * no-argument constructor.
     */
    @ProvidePresenter
    fun providePresenter(): GuestPickupPointDeliveryPresenter = presenterLazy.value

    override fun initViews() {
        // Passes null for the first button and the accept label for the second.
        checkoutHost?.setButtons(null, getString(by.dorrinix.catalog.R.string.button_address_accept))
    }

    override fun onCreateView(inflater : LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View? {
        val binding = DeliveryListBinding.inflate(inflater, parent)
        recyclerView = binding.list

        return binding.root
    }

    override fun onIndexSelected(requestCode: Int) {
        // A detached fragment has no context, and then nothing is launched; requestCode travels
        // inside the intent.
        val context = context
        if (context != null)
            searchCityLauncher.launch(SearchCityActivity.createIntent(context, requestCode))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        checkoutHost?.setTitle(getString(by.dorrinix.catalog.R.string.title_cart_order_creation))
        val context = context
        if (context != null) {
            // The fragment fills four constructor listener slots plus the guest listener set on
            // the next line, so controller events all come back here.
            controller = GuestPickupPointDeliveryController(context, this, this, this, this)
            controller.setGuestCourierListener(this)
            recyclerView.setLayoutManager(LinearLayoutManager(context))
            recyclerView.setAdapter(controller.getAdapter())
            recyclerView.addItemDecoration(PickupPointDeliveryController.DeliveryItemDecoration(context))
        }
    }

    override fun showPhoneAttempts(phone: String?, attempts: GuestPhoneAttempts?) {
        val context = context

        if (context != null)
            // Starts Play Services SMS Retriever listening before the code field appears, so an
            // incoming code message can be picked up.
            SmsRetriever.getClient(context).startSmsRetriever()

        controller.showConfirmCode(phone, attempts)
    }

    override fun showError(error: String?, positionId: Int, defaultMessage: Int?) {
        // Precedence is a non-empty error text, then the default resource, then the general
        // message; for example an empty error with a null default falls back to
        // message_error_general.
        val message = when {
            !error.isNullOrEmpty() -> error
            defaultMessage != null -> getString(defaultMessage)
            else -> getString(by.dorrinix.catalog.R.string.message_error_general)
        }

        // The keyboard is hidden first so it does not cover the snackbar.
        activity?.hideKeyboard()
        showSnackbar(positionId, message)
    }

    override fun setLoading(phone: String?, guest: Boolean) {
        controller.setValidationPhoneProgress(guest, phone)
    }

    override fun showParams(params: List<Pair<String, String>>) {
        controller.setErrorsInFields(params)
    }

    override fun onBack() {
    }

    override fun scrollToPosition(position: Int) {
        // getChildAt indexes the currently laid-out children, not adapter positions; a missing
        // child counts as 0, so with the list at y 120 and the child at 300 the target is 420.
        val view = recyclerView.getChildAt(position)
        val y = recyclerView.getY() + (view?.getY() ?: 0f)

        // Scrolling is done by the enclosing NestedScrollViewWithRecycler; without one, nothing
        // moves.
        val scrollView = ViewUtils.findScrollViewParent(recyclerView) as NestedScrollViewWithRecycler?
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, y.roundToInt())
        }
    }

    override fun onPhoneEntered(phone: String) {
        presenter.validatePhone(phone)
    }

    override fun onPhoneRetry() {
        // The 400 ms delay measures the SMS position only after the list has had time to lay out
        // its changed rows.
        recyclerView.postDelayed({
            scrollToPosition(controller.measureSmsScrollPosition())
        }, 400)
    }

    override fun onPhoneSent(phone: String?) {
        presenter.validatePhone(phone)
    }

    override fun onSmsCodeEntered(code : String, smsText: String?) {
        // Shows progress through the view state with the entered code in the first argument before
        // the request starts.
        presenter.viewState.setLoading(code, true)

        val stateId = presenter.cartStorage.getDetachedStateId()
        // startWith emits Empty first, onErrorReturn turns a failure into an Error item instead of
        // ending the stream, and a success is held 500 ms on the UI scheduler before
        // PhoneConfirmHandler receives it with the code and SMS text.
        val disposable = presenter.guestInteractor.cartModel
                .confirmGuestCode(stateId, code)
                .toObservable()
                .delay(500L, TimeUnit.MILLISECONDS, presenter.threadSchedulers.ui())
                .map<NetworkResult<Boolean>> { NetworkResult.Success(it) }
                .onErrorReturn { NetworkResult.Error(it) }
                .startWith(NetworkResult.Empty(Boolean::class.javaObjectType))
                .subscribeOn(presenter.threadSchedulers.io())
                .observeOn(presenter.threadSchedulers.ui())
                .subscribe { PhoneConfirmHandler(presenter, code, smsText)(it) }
        // disposed when the presenter is destroyed
        presenter.addDisposableForEvent(disposable, 1)

        activity?.hideKeyboard()
    }

    override fun showConfirmation()  {
        (ViewUtils.findScrollViewParent(recyclerView) as NestedScrollViewWithRecycler?)?.requestLayout()
        onEditClicked()
    }

    override fun onNext() {
        if (isAdded) {
            // Without a selected point the user sees an error; otherwise showEmptyState runs,
            // which in this fragment validates the contacts and submits the state.
            if (presenter.pickupPoint == null) presenter.viewState.showError(R.string.choose_delivery_pickup_point) else presenter.viewState.showEmptyState()
        }
    }

    /**
     * Stale field errors are cleared before the current contacts are handed to the presenter.
     */
    override fun onEditClicked() {
        controller.clearErrors()
        presenter.setUserContacts(controller.userContacts)
    }

    override fun showNotFound() {
        activity?.hideKeyboard()
        // Finishing the host activity leaves checkout entirely.
        activity?.finish()
    }

    override fun showMessage(message: String?) {
        controller.showError(message)
    }

    override fun showSuccess() {
        context?.let { startActivity(PickupPointDescriptionActivity.createIntent(it, true, true)) }
    }

    override fun showCodeError(code: String) {
        controller.showSmsCode(code)
    }

    override fun showContinueStep() {
        controller.changePhone()
    }

    override fun showPhone(phone: String?) {
        controller.showValidateSuccess(phone)
    }

    override fun onPickupPointSelected() {
        presenter.showDeliveryDetails()
    }

    override fun onSelectAnotherPoint() {
        presenter.showDeliveryDetails()
    }

    override fun onPickupPointSelected(pickupPoint: PickupPointEntity) {
        presenter.setPickupPoint(pickupPoint)
    }

    override fun onPhoneFieldDone() {
        presenter.viewState.setLoading(null, true)

        val stateId = presenter.cartStorage.getDetachedStateId()
        // Same wrapping as the code confirmation, without the delay: Empty first, then Success or
        // Error, each passed to PresenterStateHandler on the UI thread.
        val disposable = presenter.guestInteractor.cartModel
                .deleteGuestPhone(stateId)
                .toObservable()
                .map<NetworkResult<Boolean>> { NetworkResult.Success(it) }
                .onErrorReturn { NetworkResult.Error(it) }
                .startWith(NetworkResult.Empty(Boolean::class.javaObjectType))
                .subscribeOn(presenter.threadSchedulers.io())
                .observeOn(presenter.threadSchedulers.ui())
                .subscribe { PresenterStateHandler(presenter)(it) }
        // disposed when the presenter is destroyed
        presenter.addDisposableForEvent(disposable, 1)
    }

    override fun showOrder(contacts: UserContacts, pointId: Long?, point: PickupPointEntity?, town: DeliveryTownEntity?) {
        // Contacts are set before the point and town so the controller has both parts of the form.
        controller.initUserContacts(contacts)
        controller.setDeliveryContacts(pointId, town, point)
    }

    override fun showRetryDelay(id: Int, depotId: Long) {
        context?.let {
            pickupPointsLauncher.launch(PickupPointsActivity.createIntent(it, depotId, id, false))
        }
    }

    override fun showEmptyState() {
        val contacts = controller.userContacts
        // Each field check below is independent, so several errors can be collected in one pass
        // and shown together.
        val errors = arrayListOf<Pair<String, String>>()

        when {
            contacts.firstName.isNullOrEmpty() -> errors.add(Pair("contacts.first_name", getString(R.string.guest_name_empty)))
        }

        when {
            contacts.secondName.isNullOrEmpty() -> errors.add(Pair("contacts.last_name", getString(R.string.guest_surname_empty)))
        }

        when {
            contacts.email.isNullOrEmpty() -> errors.add(Pair("contacts.email", getString(R.string.guest_email_empty)))
        }

        when {
            // Only one phone error is added: an empty phone wins over an unconfirmed one; for
            // example a typed but unconfirmed number yields guest_accept_phone_error.
            contacts.phone.isNullOrEmpty() -> errors.add(Pair("contacts.phone", getString(R.string.message_error_wrong_phone_number)))

            !controller.isPhoneValidated() -> errors.add(Pair("contacts.phone", getString(R.string.guest_accept_phone_error)))
        }

        // The keys match the field names that setErrorsInFields receives; with any error, nothing
        // is sent.
        if (errors.isNotEmpty())
            showParams(errors)
        else {
            val contacts = controller.userContacts

            presenter.contacts = contacts
            // Updates the enabled state of the controls before the request starts.
            presenter.viewState.setControlsState(true, false)

            var state = presenter
                    .checkoutStorage
                    .state

            // A point without an id produces no point model, so the state is sent with point set
            // to null.
            val pickupPointModel = if (presenter.pickupPoint?.id != null) {
                CheckoutFlowStatePoint(
                        presenter.pickupPoint?.id ?: 1L,
                        presenter.pickupPoint?.name,
                        CheckoutFlowStateAddress(
                                presenter.pickupPoint?.townId,
                                geoTown = presenter.pickupPoint?.town,
                                street = presenter.pickupPoint?.address
                        ),
                        presenter.pickupPoint?.comment,
                        PickupPointContacts(
                                presenter.pickupPoint?.phones?.filterNotNull()
                        ),
                        presenter.pickupPoint?.storeTerm,
                        presenter.pickupPoint?.workweek
                )
            } else {
                null
            }
            // The copy clears address, so a pickup-point order never carries a courier address.
            state = state.copy(
                    deliveryType = DeliveryType.PICKUP_POINT,
                    point = pickupPointModel,
                    address = null,
                    pickupPointContacts = contacts
            )

            // The request body takes its fields from the copied state, not from the stored one.
            CheckoutFlowStateModel(
                    deliveryType = state.deliveryType,
                    address = state.address,
                    contacts = state.pickupPointContacts,
                    pickupPoint = state.point
            ).also { model ->
                state.positions?.let {
                    // When positions exist and no tracker instance is set, the RuntimeException is
                    // thrown here, before the update request is made.
                    val tracker = EcommerceTracker.instance
                            ?: throw RuntimeException("Firebase Analytics not set up")
                    tracker.logAddShippingInfo(it, state.selectedPickupPoint)
                }

                val cartStorage = presenter.cartStorage
                // Because startWith sits after observeOn, Empty is emitted synchronously on the
                // subscribing thread; Success or Error then arrive on the UI scheduler and reach
                // CheckoutStateUpdateHandler, which receives the copied state in an ObjectRef.
                val disposable = presenter
                        .guestInteractor
                        .updateCheckoutState(
                                cartStorage.getDetachedCartId(),
                                cartStorage.getDetachedStateId(),
                                model)
                        .subscribeOn(presenter.threadSchedulers.io())
                        .observeOn(presenter.threadSchedulers.ui())
                        .map<NetworkResult<CheckoutGuestFlowStateEntity>> { NetworkResult.Success(it) }
                        .onErrorReturn { NetworkResult.Error(it) }
                        .startWith(NetworkResult.Empty(CheckoutGuestFlowStateEntity::class.java))
                        .subscribe { CheckoutStateUpdateHandler(presenter, Ref.ObjectRef<CheckoutGuestFlowStateEntity>().apply { element = state })(it) }
                // disposed when the presenter is destroyed
                presenter.addDisposableForEvent(disposable, 1)
            }
        }
    }

    override fun showOrderDetails(town: DeliveryTownEntity) {
        controller.initDeliveryTown(town)
    }

    override fun onSaveClicked() {

    }

    override fun onContactsChanged(userContacts: UserContacts?) {
        // Every change overwrites the single contacts entry in preferences as JSON, and apply
        // writes it to disk asynchronously.
        val storage = presenter.userContactsStorage.storage
        val json = storage.gson.toJson(userContacts)
        storage.preferences.edit().putString("contacts", json).apply()
    }
}

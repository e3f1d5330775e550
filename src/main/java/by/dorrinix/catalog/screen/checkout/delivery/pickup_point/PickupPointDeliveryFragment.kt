/*
 * Hosts the pickup-point delivery step of checkout. It inflates a list, binds it to a
 * PickupPointDeliveryController, and forwards the controller's callbacks and the results of two
 * launched screens (city search and pickup points) to the Moxy presenter. The presenter in turn
 * drives the fragment through the PickupPointDeliveryView methods. On next, the fragment checks
 * that a point is chosen, builds a pickup-delivery copy of the stored checkout state, logs
 * shipping info, and sends a reduced state model to the checkout state interactor. The progress,
 * data and error results go to a CheckoutStateUpdateHandler. Most view methods use the controller,
 * which exists only after onViewCreated has run with a context.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.checkout.state.CheckoutFlowStateModelEntity
import app.delivery.town.DeliveryTownEntity
import app.pickup3.DeliveryPickupPointModel
import app.pickup3.SelectedPickupPointModel
import app.ui.binding.DeliveryListBinding
import app.userdata.SaveUserDataModel
import analytics.EcommerceTracker
import pickup.point.PickupPointEntity
import ui.util.hideKeyboard

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.entity.pickup_points.CheckoutFlowStatePoint
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPointContacts
import by.dorrinix.core.network.Lce
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.base.CheckoutBaseFragment
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateModel
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryAddressController
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.controller.PickupPointDeliveryController
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.ui.view.recyclerview.NestedScrollViewWithRecycler
import by.dorrinix.catalog.util.findScrollViewParent

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.inject

class PickupPointDeliveryFragment : CheckoutBaseFragment(),
    PickupPointDeliveryView,
    SaveUserDataModel.SaveUserDataListener,
    DeliveryAddressController.ScrollListener,
    DeliveryPickupPointModel.PickupPointCallbacks,
    SelectedPickupPointModel.Listener {

    /**
     * The launchers are created as property initializers, so they are registered before the
     * fragment starts, as the Activity Result API requires. The city search always answers with
     * the chosen town under "city" (read by CityResultReader); no town leaves the town unchanged.
     */
    val searchCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        BaseSearchCityActivity.CityResultReader.getCityFromIntent(it.data)?.let(presenter::selectTown)
    }

    /**
     * The pickup points screen answers RESULT_OK with the chosen point, which becomes the step's
     * point (saved in the state, counted in the total, shown in the list); a cancelled result, or
     * one without a point, changes nothing.
     */
    val pickupPointsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            PickupPointsActivity.getPickupPoint(it.data)?.let { point ->
                presenter.pickupPoint = point
                presenter.stateStore.state.setPaymentSelection(point)
                presenter.showTotalCost()
                controller.updatePickupPoint(point)
            }
        }
    }

    /**
     * Moxy injects this field with the instance returned by providePresenter, which is the
     * Koin-provided presenter.
     */
    @InjectPresenter
    lateinit var presenter: PickupPointDeliveryPresenter

    /**
     * Assigned in onCreateView from the inflated binding, before onViewCreated uses it.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Created in onViewCreated only when a context is available. Every method that touches it
     * depends on that having happened first.
     */
    lateinit var controller: PickupPointDeliveryController

    /**
     * Koin resolves this lazily, on the first read of value inside providePresenter.
     */
    val presenterProvider: Lazy<PickupPointDeliveryPresenter> = inject()

    @ProvidePresenter
    fun providePresenter(): PickupPointDeliveryPresenter = presenterProvider.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DeliveryListBinding.inflate(inflater, container)
        recyclerView = binding.list
        return binding.root
    }

    override fun initViews() {
        checkoutHost?.run {
            setButtons(null, getString(R.string.button_address_accept))
        }
    }

    /**
     * First requests a layout pass on the scroll parent. It then does what onEditClicked does:
     * clears field errors and hands the typed contacts to the presenter.
     */
    override fun showConfirmation() {
        cleanScrollPositionPreference()
        onEditClicked()
    }

    /**
     * If no scroll parent is found, the safe call does nothing.
     */
    private fun cleanScrollPositionPreference() {
        (recyclerView.findScrollViewParent() as NestedScrollViewWithRecycler?)?.requestLayout()
    }

    override fun showUserContacts(userContacts: UserContacts) {
        controller.updateContacts(userContacts)
    }

    override fun onSaveClicked() { }

    /**
     * Opens the pickup point list for the given town and point. The result comes back through
     * pickupPointsLauncher. Nothing happens when the fragment has no context.
     */
    override fun showRetryDelay(deliveryTownId: Int, pickupPointId: Long) {
        context?.let {
            pickupPointsLauncher.launch(
                PickupPointsActivity.createIntent(it, pickupPointId, deliveryTownId, false)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceModel: Bundle?) {
        initViews()

        checkoutHost?.setTitle(getString(R.string.title_cart_order_creation))

        context?.let {
            // The fragment serves as all four listeners the controller takes after the context.
            controller = PickupPointDeliveryController(it, this, this, this, this)
            recyclerView.layoutManager = LinearLayoutManager(it)
            recyclerView.adapter = controller.adapter
            recyclerView.addItemDecoration(PickupPointDeliveryController.DeliveryItemDecoration(it))
        }
    }

    override fun showSuccess() {
        context?.let { startActivity(PickupPointDescriptionActivity.createIntent(it, true, true)) }
    }

    /**
     * Each time the fragment pauses, the contacts currently typed into the list are handed to the
     * presenter.
     */
    override fun onPause() {
        super.onPause()
        presenter.setUserContacts(controller.userContacts)
    }

    /**
     * The steps must run in this order: re-enable layout, clear errors and push contacts, check
     * for a point, lock controls, build the state, log analytics, then send the request.
     */
    override fun onNext() {
        // Stops if the fragment is detached, because the steps below need its views and context.
        if (!isAdded) return
        (recyclerView.findScrollViewParent() as NestedScrollViewWithRecycler?)?.layoutEnabled = true
        // Sent through Moxy's viewState, so clearing errors and pushing contacts happen before the
        // point check, even if the check then fails.
        presenter.viewState.showConfirmation()
        // With no point chosen, an error is shown and onNext returns while the controls are still
        // unlocked.
        presenter.pickupPoint ?: run {
            presenter.viewState.showError(R.string.choose_delivery_pickup_point)
            return
        }
        // Shows progress and disables next while the request runs.
        presenter.viewState.setControlsState(true, false)

        // A copy of the stored state with the chosen point converted, the address cleared, the
        // delivery type set to pickup point and the presenter's contacts attached. Null phone
        // entries are dropped; null phones stay null.
        val stateModel = presenter.stateStore.state.copy(
            point = presenter.pickupPoint?.run {
                CheckoutFlowStatePoint(
                    id, name,
                    CheckoutFlowStateAddress(
                        geoTownId = townId,
                        geoTown = town,
                        summary = address
                    ),
                    comment, PickupPointContacts(phones?.filterNotNull()), storeTerm, workweek
                )
            },
            address = null,
            deliveryType = DeliveryType.PICKUP_POINT,
            pickupPointContacts = presenter.contacts
        )

        // The delivery type was just set to PICKUP_POINT, so the contacts condition always picks
        // pickupPointContacts here.
        val pickupPointDeliveryStateModel = CheckoutFlowStateModel(
            deliveryType = stateModel.deliveryType,
            pickupPoint = stateModel.point,
            address = stateModel.address,
            contacts = if (stateModel.deliveryType == DeliveryType.COURIER)
                stateModel.contacts else stateModel.pickupPointContacts
        )

        // Shipping info is logged only when positions exist. A missing tracker throws before the
        // request is sent.
        stateModel.positions?.let { positions ->
            val tracker = EcommerceTracker.instance
                ?: throw RuntimeException("Firebase Analytics not set up")
            tracker.logAddShippingInfo(positions, stateModel.selectedPickupPoint)
        }

        // The handler gets the full copied state, while the interactor gets only the reduced
        // model.
        val updateHandler = CheckoutStateUpdateHandler(
            presenter = presenter,
            model = stateModel
        )

        // Progress is emitted first during subscribe, followed by one Data or Error. onErrorReturn
        // turns a failure into Lce.Error, so the subscriber never receives an error signal. The
        // result is observed on the presenter's UI scheduler.
        val disposable = presenter.checkoutStateInteractor
            .updateCheckoutState(pickupPointDeliveryStateModel)
            .observeOn(presenter.schedulerProvider.ui())
            .map<Lce<CheckoutFlowStateModelEntity>> { Lce.Data(it) }
            .onErrorReturn { Lce.Error(it) }
            .startWith(Lce.Progress(CheckoutFlowStateModelEntity::class.java))
            .subscribe { updateHandler(it) }
        presenter.disposeOn(disposable, 1)
    }

    override fun onBack() { }

    /**
     * For a non-empty list, a one-shot listener is registered before the errors are set. It
     * removes itself after the next model build and, 200 ms later, requests a layout of the scroll
     * parent. An empty list only updates the fields.
     */
    override fun showParams(errors: List<Pair<String, String>>) {
        if (errors.isNotEmpty()) {
            object : OnModelBuildFinishedListener {
                override fun onModelBuildFinished(result: DiffResult) {
                    controller.removeModelBuildListener(this)
                    recyclerView.postDelayed({ cleanScrollPositionPreference() }, 200)
                }
            }.also {
                controller.addModelBuildListener(it)
            }
        }
        controller.setErrorsInFields(errors)
    }

    override fun onPickupPointSelected(pickupPoint: PickupPointEntity) {
        presenter.setPickupPoint(pickupPoint)
    }

    override fun onEditClicked() {
        controller.clearErrors()
        presenter.setUserContacts(controller.userContacts)
    }

    /**
     * The message falls back in order: msg if it is non-empty, then the string for msgId, then the
     * general error. For example, msg "" with msgId null shows the general error. The keyboard is
     * hidden before the snackbar appears.
     */
    override fun showError(msg: String?, type: Int, @StringRes msgId: Int?) {
        var error: String? = msg
        if (error.isNullOrEmpty()) {
            error = msgId?.let { getString(it) } ?: getString(R.string.message_error_general)
        }
        activity?.hideKeyboard()
        showSnackbar(type, error)
    }

    /**
     * isEnabled controls the next button, and isVisible controls the progress indicator.
     */
    override fun setControlsState(isVisible: Boolean, isEnabled: Boolean) {
        checkoutHost?.setNextEnabled(isEnabled)
        checkoutHost?.setProgressVisible(isVisible)
    }

    override fun showOrderDetails(townId: DeliveryTownEntity) {
        controller.initDeliveryTown(townId)
    }

    override fun showOrder(
        contacts: UserContacts,
        townId: Long?,
        orderDetails: PickupPointEntity?,
        addresses: DeliveryTownEntity?
    ) {
        controller.setDeliveryContacts(townId, addresses, orderDetails)
        controller.initUserContacts(contacts)
    }

    override fun onSelectAnotherPoint() {
        presenter.showDeliveryDetails()
    }

    /**
     * The position is ignored: the scroll parent is always scrolled with fullScroll, whatever the
     * index.
     */
    override fun scrollToPosition(position: Int) {
        (recyclerView.findScrollViewParent() as NestedScrollViewWithRecycler?)?.fullScroll(130)
    }

    /**
     * Opens city search for the given town. The chosen town comes back through searchCityLauncher.
     */
    override fun onIndexSelected(townId: Int) {
        context?.let { searchCityLauncher.launch(SearchCityActivity.createIntent(it, townId)) }
    }

    /**
     * Both this overload and onSelectAnotherPoint ask the presenter to show delivery details.
     */
    override fun onPickupPointSelected() {
        presenter.showDeliveryDetails()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

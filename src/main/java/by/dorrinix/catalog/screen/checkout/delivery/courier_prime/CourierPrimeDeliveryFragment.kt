/*
 * Runs the prime courier delivery checkout step, passing user actions to its presenter and
 * presenter state to the list controller. The controller exists only after loadDeliveryData has
 * run, and the methods that cast it expect a CourierPrimeDeliveryController. Picking a time slot
 * goes through several steps in order. onTimeslotSelected fills the presenter's timeslot store,
 * and the presenter's view state then opens the picker activity. The activity's result is saved
 * into the cart interactor's storage, and the controller rebuilds its rows.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier_prime

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity
import app.model.delivery.TimeSlotEntity
import app.pickup3.SavedAddressTitleModel
import app.timeslot.TimeslotPickerModel
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryFragment
import by.dorrinix.catalog.screen.checkout.delivery.base.BaseCourierDeliveryView
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.controller.CourierPrimeDeliveryController
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerActivity
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject

class CourierPrimeDeliveryFragment : BaseCourierDeliveryFragment(), CourierPrimeDeliveryView, SavedAddressTitleModel.SavedAddressTitleListener, TimeslotPickerModel.TimeslotListener {

    @InjectPresenter
    lateinit var presenter: CourierPrimeDeliveryPresenter

    /**
     * The presenter binder reads this to supply the presenter, so the same injected instance ends
     * up in the presenter field.
     */
    val presenterLazy: Lazy<CourierPrimeDeliveryPresenter> = inject()

    /**
     * A picked slot is stored as the saved one and applied; returning always rebuilds the models.
     */
    private val timeslotLauncher =
        registerForActivityResult(StartActivityForResult()) {
            it.data?.getParcelableExtra<TimeSlotEntity>("timeslot")?.let { slot -> presenter.cartInteractor.storage = slot; presenter.onDeliveryChanged() }
            controller.requestModelBuild() }

    override fun openTimeslotPicker() {
       context?.let{
            timeslotLauncher.launch(Intent(it, TimeslotPickerActivity::class.java).apply {
                // If a picker instance already exists, these flags reuse it instead of stacking a
                // new one.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * The cast works only after loadDeliveryData has installed a CourierPrimeDeliveryController.
     */
    override fun showAddresses(addresses: List<DeliveryDataModel>, timeSlotEntity: TimeSlotEntity?, isAsapSelected: Boolean, vipDeliveryIsDisabled: Boolean) {
    (controller as CourierPrimeDeliveryController).initAddresses(addresses, timeSlotEntity, isAsapSelected, vipDeliveryIsDisabled)
    }

    override fun onNext() {
        // Validation runs only while the fragment is added.
        if (isAdded) {
            presenter.validateSelection()
        }
    }

    override fun showCheckoutState(
        addresses: List<DeliveryDataModel>,
        contacts: UserContacts?,
        town: DeliveryTownEntity?,
        timeSlotEntity: TimeSlotEntity?,
        isAsapSelected: Boolean,
        vipDeliveryIsDisabled: Boolean,
        scrollToLast: Boolean
    ) {
        // Contacts and town go to the controller before the addresses and slot state are handed
        // over.
        controller.setDeliveryContacts(contacts, town)
        (controller as CourierPrimeDeliveryController).initAddresses(addresses, timeSlotEntity, isAsapSelected, vipDeliveryIsDisabled, scrollToLast)

    }

    override fun onAddButtonVisibilityChanged(isToShow: Boolean) {
        (presenter.viewState as BaseCourierDeliveryView).openCreateAddress(presenter.selectedTown, isToShow, presenter.checkoutState.state.isPrime)
    }


    override fun loadDeliveryData() {
        // Without a context the method returns early and no controller is installed.
        val context = context ?: return
        // The fragment itself fills all four listener roles of the controller.
        controller = CourierPrimeDeliveryController(this, this, this, this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = controller.adapter
    }

    // Stores the selected address's time slots and the chosen slot, then opens the picker.
    private fun showSlot(timeSlotEntity: TimeSlotEntity?) {
        // Only the first selected address is used, and if none is selected the picker does not
        // open.
        presenter.addressItems.firstOrNull { it.isSelected }?.let {
            val timeslotStore = presenter.timeslotStore
            // When the address has no slots, the store keeps whatever data it already had.
            it.timeSlots?.let { timeSlots ->
                timeslotStore.data.clear()
                timeslotStore.data.putAll(timeSlots)
            }
            // The chosen slot is recorded even when it is null.
            timeslotStore.session = timeSlotEntity
            presenter.viewState.openTimeslotPicker()
        }
    }

    override fun onTimeslotSelected(timeslot: TimeSlotEntity?) {
        showSlot(timeslot)
    }

    override fun onAddressClick(userAddress: UserAddress) {
       presenter.selectAddress(userAddress)
       // The presenter and the controller both take the selection, so the stored state and the
       // displayed rows stay in agreement.
       controller.selectAddress(userAddress)
    }

    override fun onAddressEdit(userAddress: UserAddress) {
        presenter.selectAddress(userAddress)
        controller.selectAddress( userAddress)

    }

    override fun onAddressChanged(
        address: UserAddress?,
        type: AddressScreenType?
    ) {
        // A null address returns here, before selection and validation.
        presenter.selectAddress(address ?: return)
        // Only the create-first-address flow moves straight on to validation.
        if (type == AddressScreenType.CREATE_FIRST_ADDRESS) {
            presenter.validateSelection()
        }
    }


    override fun showDeliveryInfo(town: DeliveryTownEntity?) {
        (controller as CourierPrimeDeliveryController).initDeliveryTown(town)
    }

    override fun onCitySelected(town: TownEntity) {
        // Keeps only the town's id and name, and shows the delivery info for the town through the
        // view state.
        presenter.selectedTown = DeliveryTownEntity(town.id, town.name)
        presenter.viewState.showDeliveryInfo(presenter.selectedTown)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

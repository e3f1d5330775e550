/*
 * Builds the Epoxy model list for the courier delivery step. When the address list has entries it
 * adds the saved-address block, then a timeslot row, an optional non-shipped notice and bottom
 * spacing; when the list is empty it adds only the create-first-address model. initAddresses and
 * setTimeSlot store the state that buildModels reads and then request a rebuild. Setting the
 * public fields directly does not trigger a rebuild, so such changes appear only on the next
 * build.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier_prime.controller

import android.content.res.Resources
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import by.dorrinix.catalog.ui.epoxy.model.DividerModel_
import app.model.delivery.TimeSlotEntity
import app.pickup3.DeliveryNewAddressModel
import app.pickup3.SavedAddressTitleModel
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import app.timeslot.NonShippedAddressesModel_
import app.timeslot.TimeslotModel_
import app.timeslot.TimeslotPickerModel
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController
import by.dorrinix.catalog.screen.checkout.delivery.base.controller.BaseCourierDeliveryController
import kotlin.math.roundToInt

class CourierPrimeDeliveryController(
    createNewAddressListener: SavedAddressTitleModel.SavedAddressTitleListener,
    addressClickListener: SavedAddressListController.AddressListener,
    createFirstAddressModel: DeliveryNewAddressModel.DeliveryNewAddressCallbacks,
    private val timeslotListener: TimeslotPickerModel.TimeslotListener
) : BaseCourierDeliveryController(
    createNewAddressListener,
    addressClickListener,
    createFirstAddressModel
) {
    /**
     * Null means no slot has been chosen. The value is passed to the timeslot row and also feeds
     * the condition that shows the non-shipped notice.
     */
    var selectedTimeSlot: TimeSlotEntity? = null
    var timeslotAvailable = false
    /**
     * Starts as true, so until initAddresses passes false, any build with addresses adds the
     * non-shipped notice with isSelected set.
     */
    var isAllAddressesUnavailable = true
    /**
     * Passed to addSavedAddressList on every build. It keeps its value until the next
     * initAddresses call, which resets it to false unless the caller passes true.
     */
    var needToScrollToSelected = false

    override fun buildModels() {
        // A null list builds no models at all, not even the top space. An empty list, by contrast,
        // shows the create-first-address model.
        val savedAddresses = savedAddresses ?: return

        // Heights are given in dp and converted with the system display density, then rounded. For
        // example, at density 2.75, 4 dp becomes 11 px, 8 becomes 22, 20 becomes 55 and 24 becomes
        // 66.
        addSpaceModel(1, (Resources.getSystem().displayMetrics.density * 4f).roundToInt())

        if (savedAddresses.isNotEmpty()) {
            addSpaceModel(2, (Resources.getSystem().displayMetrics.density * 8f).roundToInt())

            addSavedAddressTitle(savedAddresses)
            addSavedAddressList(savedAddresses, needToScrollToSelected)

            addSpaceModel(3, (Resources.getSystem().displayMetrics.density * 20f).roundToInt())

            DividerModel_()
                .id("divider")
                .addIf(true, this)

            TimeslotModel_()
                .id("timeslot")
                .selectedTimeSlot(selectedTimeSlot)
                .timeslotListener(timeslotListener)
                .available(timeslotAvailable)
                .addIf(true, this)

            // True only if at least one stored address has isSelected set. It reads the property
            // itself, which still holds the same list as the local copy.
            val hasSelectedAddress = this.savedAddresses?.any { it.isSelected } == true

            // The notice appears if any one of these holds: no address is selected; a slot is
            // chosen but timeslots are unavailable; or all addresses are unavailable. For example,
            // a selected address with no slot and timeslotAvailable false shows no notice, but the
            // same state with a slot chosen shows it. isSelected mirrors only
            // isAllAddressesUnavailable.
            if (!hasSelectedAddress || (selectedTimeSlot != null && !timeslotAvailable) || isAllAddressesUnavailable) {
                NonShippedAddressesModel_()
                    .id("non_shipped")
                    .isSelected(isAllAddressesUnavailable)
                    .addressesCount(savedAddresses.size)
                    .addIf(true, this)
            }

            SpaceModel_()
                .id("space")
                .width(MATCH_PARENT)
                .height((Resources.getSystem().displayMetrics.density * 24f).roundToInt())
                .addIf(true, this)
        } else {
            addCreateFirstAddressModel(true)
        }
    }

    fun initAddresses(
        addresses: List<DeliveryDataModel>,
        selectedTimeSlot: TimeSlotEntity?,
        timeslotAvailable: Boolean,
        isAllAddressesUnavailable: Boolean,
        needToScrollToSelected: Boolean = false
    ) {
        // Copies the entries into a new ArrayList, so later changes to the caller's list do not
        // alter the stored list.
        savedAddresses = ArrayList<DeliveryDataModel>().also { addresses.toCollection(it) }
        this.timeslotAvailable = timeslotAvailable
        this.isAllAddressesUnavailable = isAllAddressesUnavailable
        this.selectedTimeSlot = selectedTimeSlot
        this.needToScrollToSelected = needToScrollToSelected

        requestModelBuild()
    }

    /**
     * Replaces only the slot and keeps both availability flags. Setting a slot while
     * timeslotAvailable is false therefore brings up the non-shipped notice.
     */
    fun setTimeSlot(timeSlotEntity: TimeSlotEntity) {
        selectedTimeSlot = timeSlotEntity
        requestModelBuild()
    }
}

/*
 * Shows a delivery town's saved addresses as list rows in order, or a create-first-address prompt
 * when there are none. initAddresses and initDeliveryTown store state on the base controller and
 * call requestModelBuild, which later runs buildModels to turn that stored state into rows.
 */
package by.dorrinix.catalog.screen.checkout.delivery.courier.controller

import android.content.res.Resources
import app.delivery.town.DeliveryTownEntity
import app.model.delivery.DeliveryInfoPriceEntity
import app.pickup3.DeliveryNewAddressModel
import app.pickup3.SavedAddressTitleModel
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.SavedAddressListController
import by.dorrinix.catalog.screen.checkout.delivery.base.controller.BaseCourierDeliveryController
import kotlin.math.roundToInt

class CourierDeliveryController(
    createNewAddressListener: SavedAddressTitleModel.SavedAddressTitleListener,
    addressClickListener: SavedAddressListController.AddressListener,
    createFirstAddressModel: DeliveryNewAddressModel.DeliveryNewAddressCallbacks
) : BaseCourierDeliveryController(
    createNewAddressListener,
    addressClickListener,
    createFirstAddressModel,
) {
    /**
     * Passed to addSavedAddressList on each build, and stays set until the next initAddresses call
     * resets it.
     */
    var needToScrollToSelected = false

    override fun buildModels() {

        // While savedAddresses is null nothing is emitted, not even the spacers, so the list stays
        // empty until initAddresses runs.
        savedAddresses ?: return
        // Converts 4 dp to pixels with the system density, so at density 2.75 the gap is 11 px and
        // the spacer below is 22 px.
        addSpaceModel(1, (4f * Resources.getSystem().displayMetrics.density).roundToInt())
        if (savedAddresses!!.isNotEmpty()) {
            addSpaceModel(2, (8f * Resources.getSystem().displayMetrics.density).roundToInt())
            addSavedAddressTitle(savedAddresses!!)
            addSavedAddressList(savedAddresses!!, needToScrollToSelected)
        } else {
            addCreateFirstAddressModel(false)
        }
    }

    fun initAddresses(addresses: List<DeliveryDataModel>, needToScrollToSelected: Boolean = false) {
        // Copies the elements into a new list, so later changes to the caller's list do not change
        // what is shown.
        savedAddresses = mutableListOf<DeliveryDataModel>().also { it.addAll(addresses) }
        this.needToScrollToSelected = needToScrollToSelected
        // Any rebuild reads the fields set above, so they have to be assigned before this call.
        requestModelBuild()
    }



    fun initDeliveryTown(deliveryTown: DeliveryTownEntity?, timeSlots: DeliveryInfoPriceEntity?) {
        this.town = deliveryTown
        this.deliveryInfoPrice = timeSlots
        requestModelBuild()
    }

}

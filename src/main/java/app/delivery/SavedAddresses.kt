package app.delivery

import app.model.delivery.TimeSlotEntity
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel

class SavedAddresses {
    /**
     * Starts null and stays so until a caller assigns a time slot.
     */
    var storage: TimeSlotEntity? = null

    /**
     * Holds the copy helper, callable statically from Java through JvmStatic.
     */
    companion object {
        @JvmStatic
        fun copyAddresses(savedAddress: ArrayList<DeliveryDataModel>) {
            ArrayList(savedAddress)
        }
    }
}

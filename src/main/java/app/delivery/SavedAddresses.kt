package app.delivery

import app.model.delivery.TimeSlotEntity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress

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
        fun copyAddresses(savedAddress: ArrayList<CheckoutFlowStateAddress>) {
            ArrayList(savedAddress)
        }
    }
}

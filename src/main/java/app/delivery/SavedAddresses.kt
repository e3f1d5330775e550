package app.delivery

import app.model.delivery.DeliveryInfoPriceEntity
import app.model.delivery.TimeSlotEntity
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryDataModel

class SavedAddresses {
    /**
     * Starts null and stays so until a caller assigns a time slot.
     */
    var storage: TimeSlotEntity? = null

    /**
     * Courier prices by town id, as the courier step last saved them (a copy of its map).
     */
    var prices: Map<String?, DeliveryInfoPriceEntity> = emptyMap()
        private set

    fun savePrices(prices: Map<String?, DeliveryInfoPriceEntity>) {
        this.prices = HashMap(prices)
    }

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

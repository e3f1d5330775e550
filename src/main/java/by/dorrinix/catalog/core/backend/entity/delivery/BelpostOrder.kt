package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * Courier date and time stay raw strings, while createdAt is a Date.
 */
data class BelpostOrder(
        @b_2("id") val id : Int,
        @b_2("city") val city : CityId?,
        @b_2("destination_city") val destinationCity : CityId?,
        @b_2("contact_name") val contactName: String?,
        @b_2("email") val email: String?,
        @b_2("address") val address: Address?,
        @b_2("phone") val phone: String?,
        @b_2("courier_date") val courierDate: String?,
        @b_2("courier_time") val courierTime: String?,
        @b_2("comment") val comment: String?,
        @b_2("created_at") val createdAt: Date?,
        @b_2("status") val status: Status?,
        @b_2("belpost") val belpostId: BelpostId?
) {
    /**
     * Id -1 marks a placeholder; status is a Status holding two nulls rather than null itself.
     */
    companion object {
        /** Creates empty entity with invalid id */
        fun empty() = BelpostOrder(-1, null, null, null, null, null, null, null,
                null, null, null, Status(null, null), null)
    }

}

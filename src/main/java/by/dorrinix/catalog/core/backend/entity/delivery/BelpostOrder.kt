/*
 * Gson-mapped delivery order in which each property takes its JSON key from SerializedName. Only
 * id is non-nullable. The origin city, destination city, address, status and belpost id are nested
 * objects, and created_at is read into a Date.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BelpostOrder(
        @SerializedName("id") val id : Int,
        @SerializedName("city") val city : CityId?,
        @SerializedName("destination_city") val destinationCity : CityId?,
        @SerializedName("contact_name") val contactName: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("address") val address: Address?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("courier_date") val courierDate: String?,
        @SerializedName("courier_time") val courierTime: String?,
        @SerializedName("comment") val comment: String?,
        @SerializedName("created_at") val createdAt: Date?,
        @SerializedName("status") val status: Status?,
        @SerializedName("belpost") val belpostId: BelpostId?
) {
    /**
     * empty() sets every field to null except two: id is set to -1, and status is a Status(null,
     * null) object, so status itself is never null.
     */
    companion object {
        /** Creates empty entity with invalid id */
        fun empty() = BelpostOrder(-1, null, null, null, null, null, null, null,
                null, null, null, Status(null, null), null)
    }

}

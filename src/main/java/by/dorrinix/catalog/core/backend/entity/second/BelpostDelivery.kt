/*
 * Holds nullable delivery settings mapped by Gson, and @Parcelize generates the code that makes
 * them Parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BelpostDelivery(
        @SerializedName("is_available")
        val isAvailable: Boolean? = null,

        @SerializedName("enabled")
        val isEnabled: Boolean? = true,

        @SerializedName("city_id")
        val cityId: Long? = null,

        @SerializedName("weight_id")
        val weightId: Int? = null,

        @SerializedName("is_fragile")
        val isFragile: Boolean? = null
) : Parcelable {
    companion object {
        /**
         * Sets only isEnabled to false and leaves the other fields null, unlike the default
         * constructor, which sets isEnabled to true.
         */
        fun disabled() = BelpostDelivery(isEnabled = false)
    }
}

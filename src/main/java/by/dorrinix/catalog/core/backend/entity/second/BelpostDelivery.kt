package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Parcelize
data class BelpostDelivery(
        @JsonField("is_available")
        val isAvailable: Boolean? = null,

        @JsonField("enabled")
        val isEnabled: Boolean? = true,

        @JsonField("city_id")
        val cityId: Long? = null,

        @JsonField("weight_id")
        val weightId: Int? = null,

        @JsonField("is_fragile")
        val isFragile: Boolean? = null
) : Parcelable {
    companion object {
        /**
         * Only isEnabled is false; every other field keeps its null default.
         */
        fun disabled() = BelpostDelivery(isEnabled = false)
    }
}

package by.dorrinix.catalog.core.backend.entity.cart

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping this class. The SerializedName and PropertyName keys must match.
 * Defaults give a no-argument constructor, so missing keys read as zero.
 */
@Keep
@IgnoreExtraProperties
data class DeliveryTown(
    @SerializedName("town_id")
    @get:PropertyName("town_id")
    @set:PropertyName("town_id")
    var townId: Int = 0,
    @SerializedName("town_string")
    @get:PropertyName("town_string")
    @set:PropertyName("town_string")
    var townString: String = "",
    @SerializedName("district_id")
    @get:PropertyName("district_id")
    @set:PropertyName("district_id")
    var districtId: Int = 0,
    @SerializedName("region_id")
    @get:PropertyName("region_id")
    @set:PropertyName("region_id")
    var regionId: Int = 0
)

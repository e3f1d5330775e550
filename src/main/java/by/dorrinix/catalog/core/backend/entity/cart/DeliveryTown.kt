package by.dorrinix.catalog.core.backend.entity.cart

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties as ConfirmRulesBase
import com.google.firebase.database.PropertyName as JsonName
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping this class. The JsonField and JsonName keys must match.
 * Defaults give a no-argument constructor, so missing keys read as zero.
 */
@Keep
@ConfirmRulesBase
data class DeliveryTown(
    @SerializedName("town_id")
    @get:JsonName("town_id")
    @set:JsonName("town_id")
    var townId: Int = 0,
    @SerializedName("town_string")
    @get:JsonName("town_string")
    @set:JsonName("town_string")
    var townString: String = "",
    @SerializedName("district_id")
    @get:JsonName("district_id")
    @set:JsonName("district_id")
    var districtId: Int = 0,
    @SerializedName("region_id")
    @get:JsonName("region_id")
    @set:JsonName("region_id")
    var regionId: Int = 0
)

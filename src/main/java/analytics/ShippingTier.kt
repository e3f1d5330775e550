package analytics

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName as JsonField

data class ShippingTier(

    @JsonField("type")
    private val type: String,

    @JsonField("pup_id")
    private val pupId: Long?
) {
    override fun toString(): String {
        // Gson omits null fields by default, so courier tiers contain only type.
        return GsonBuilder().create().toJson(this)
    }
}

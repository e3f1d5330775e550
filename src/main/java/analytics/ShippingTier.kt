/*
 * Holds a shipping type and an optional pickup point id; toString renders JSON through Gson, which
 * omits a null id.
 */
package analytics

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class ShippingTier(

    @SerializedName("type")
    private val type: String,

    @SerializedName("pup_id")
    private val pupId: Long?
) {
    override fun toString(): String {
        return GsonBuilder().create().toJson(this)
    }
}

package by.dorrinix.catalog.core.backend.entity.shop.schema.`object`

import com.google.gson.annotations.SerializedName

/**
 * The "properties" of a range filter: the "from" and "to" bounds, each with its number format.
 */
class ObjectRangeSchema(
    @SerializedName("from")
    val from: Bound?,
    @SerializedName("to")
    val to: Bound?
) {

    class Bound(
        @SerializedName("type")
        val type: String?,
        @SerializedName("format")
        val format: String?
    )
}

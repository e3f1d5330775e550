/*
 * Describes a shipping tier by a nullable type and a pupId that defaults to null when omitted;
 * toString returns the object's JSON using a freshly built Moshi instance.
 */
package by.dorrinix.catalog.analytics.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ShippingTierInfo(
    @Json(name = "type")
    val type: String?,
    @Json(name = "pup_id")
    val pupId: Long? = null,
) {
    override fun toString(): String {
        val moshi = Moshi.Builder().build()
        return moshi.adapter(ShippingTierInfo::class.java).toJson(this)
    }
}

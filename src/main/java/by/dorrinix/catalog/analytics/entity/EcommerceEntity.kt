/*
 * Groups analytics entity types. AffiliationData holds a nullable shop id and a nullable is_prime
 * integer, and its toString builds a new Moshi instance on each call to return the object as JSON.
 */
package by.dorrinix.catalog.analytics.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

internal class EcommerceEntity {

    @JsonClass(generateAdapter = true)
    data class AffiliationData(
        @Json(name = "shop_id")
        val shopId: Long?,
        @Json(name = "is_prime")
        val isPrime: Int?,
    ) {
        override fun toString(): String {
            val moshi = Moshi.Builder().build()
            return moshi.adapter(AffiliationData::class.java).toJson(this)
        }
    }
}

/*
 * Holds a shop's phone numbers as a list of strings, together with the value of the schema_id key
 * stored as categoryId; as a data class, instances compare by content.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
/**
 * Shop phone
 */
public data class ShopPhone(
        @Json(name = "schema_id") public val categoryId: String?,
        @Json(name = "phones") public val phones: List<String>?
) : Parcelable

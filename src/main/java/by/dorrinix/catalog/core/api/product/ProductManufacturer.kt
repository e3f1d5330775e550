/*
 * Holds a manufacturer's key, name, legal name and legal address, each of which may be null, and
 * can be passed between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ProductManufacturer(
    @Json(name = "key") val key: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "legal_name") val legalName: String?,
    @Json(name = "legal_address") val legalAddress: String?,
) : Parcelable

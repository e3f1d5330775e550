package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Single nullable wrapper. Its adapter ignores keys other than raldavia_price.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class InstallmentPrice(
    @Json(name = "raldavia_price")
    val raldaviaPrice: RaldaviaPriceContainer?
) : Parcelable

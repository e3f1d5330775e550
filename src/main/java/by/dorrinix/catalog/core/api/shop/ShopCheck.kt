/*
 * Parcelable value holding one nullable Uri, read from and written to the JSON key "src".
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ShopCheck(
    @Json(name = "src") val url: Uri?
) : Parcelable

/*
 * Holds the shop logo URI under the key 152x56, which needs @Json because it is not a valid Kotlin
 * name; @Parcelize generates the Parcel handling.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
/**
 * Shop Logo
 */
public class ShopLogo(
        @Json(name = "152x56") public val logo152x56: Uri?
) : Parcelable

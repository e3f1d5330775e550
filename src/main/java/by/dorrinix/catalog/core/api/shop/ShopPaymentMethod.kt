/*
 * Describes one payment method by its type and title strings and an icon URI; all three are
 * nullable, so a payload may leave any of them out, and as a plain class it compares by identity.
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
 * Shop payment method
 */
public class ShopPaymentMethod(
        @Json(name = "type") public val type: String?,
        @Json(name = "title") public val title: String?,
        @Json(name = "icon") public val icon: Uri?
) : Parcelable

/*
 * Nullable shop contacts: a phone list plus strings for email, messengers and free text, each
 * under the same-named JSON key. As a plain class, it compares by identity.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public class ShopContacts(
    @Json(name = "phones") val phones: List<String>?,
    @Json(name = "email") val email: String?,
    @Json(name = "skype") val skype: String?,
    @Json(name = "viber") val viber: String?,
    @Json(name = "telegram") val telegram: String?,
    @Json(name = "whatsApp") val whatsApp: String?,
    @Json(name = "text") val text: String?,
) : Parcelable

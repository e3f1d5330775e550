/*
 * Holds a user's contact details, with every field optional and defaulting to null. It can be
 * parcelled between Android components and maps its fields to snake_case JSON keys, with last_name
 * filling secondName. The helpers test whether any detail is filled in and whether a name counts
 * as missing for a given delivery type.
 */
package by.dorrinix.catalog.core.api.order.contacts

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class UserContacts(
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "last_name")
    val secondName: String? = null,
    @Json(name = "middle_name")
    val middleName: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "phone")
    val phone: String? = null,
) : Parcelable {

    /**
     * Returns true as soon as one of the five fields is non-null and non-empty, and false when all
     * of them are null or empty.
     */
    fun isNotEmpty(): Boolean {
        return firstName.isNullOrEmpty().not()
                || secondName.isNullOrEmpty().not()
                || middleName.isNullOrEmpty().not()
                || email.isNullOrEmpty().not()
                || phone.isNullOrEmpty().not()
    }

    /**
     * For PICKUP_POINT the name counts as missing only when first and last name are both missing.
     * For example, firstName null with secondName set gives false there, but true for any other
     * delivery type.
     */
    fun isUserNameEmpty(deliveryType: DeliveryType): Boolean {
        return when (deliveryType) {
            DeliveryType.PICKUP_POINT -> firstName.isNullOrEmpty() && secondName.isNullOrEmpty()
            else -> firstName.isNullOrEmpty()
        }
    }

    companion object

}

/*
 * Declares the user types with matching JSON names and string values; @Keep keeps them through
 * code shrinking.
 */
package by.dorrinix.payment.core.payment.centrifuge

import androidx.annotation.Keep
import com.squareup.moshi.Json

internal object Channels {
    @Keep
    enum class UserType(val value: String) {
        @Json(name = "user")
        USER("user"),

        @Json(name = "b2b_shop")
        B2B("b2b_shop")
    }

}

/*
 * Tells a regular cart group from a prime one, matching lowercase JSON values.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CartPositionType : Parcelable {

    @SerializedName("regular")
    REGULAR,

    @SerializedName("prime")
    PRIME
}

/*
 * Parcelable error set mapped by Gson: general errors as a list, and per-position errors in a map
 * with string keys.
 */
package cart2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartPositionError(
        @field:SerializedName("general") val general: List<CartPositionErrorItem>?,
        @field:SerializedName("positions") val positions: Map<String, List<CartPositionErrorItem>>?
) : Parcelable

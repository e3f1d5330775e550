package cart2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Both keys may be absent and become null. Position errors are keyed by string.
 */
@Parcelize
data class CartPositionError(
        @field:JsonKey("general") val general: List<CartPositionErrorItem>?,
        @field:JsonKey("positions") val positions: Map<String, List<CartPositionErrorItem>>?
) : Parcelable

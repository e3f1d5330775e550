package cart2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import kotlinx.parcelize.Parcelize

/**
 * Both fields are non-null, so each item needs a code and message.
 */
@Parcelize
data class CartPositionErrorItem(
        @field:JsonKey("code") val code: String,
        @field:JsonKey("message") val message: String
) : Parcelable

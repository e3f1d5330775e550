/*
 * One parcelable error entry with a code and a message, read by Gson from those JSON keys.
 */
package cart2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartPositionErrorItem(
        @field:SerializedName("code") val code: String,
        @field:SerializedName("message") val message: String
) : Parcelable

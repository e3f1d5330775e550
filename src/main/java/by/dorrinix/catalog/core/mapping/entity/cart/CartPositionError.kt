/*
 * Carries cart errors that Gson reads from JSON: general ones as a list and per-position ones
 * grouped by string key, both nullable.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CartPositionError(
	@SerializedName("general") val general: List<CartPositionErrorItem>?,
	@SerializedName("positions") val positions: Map<String, List<CartPositionErrorItem>>?
) : Parcelable

/*
 * One cart error's code and message, read from JSON by Gson and Parcelable so Android components
 * can pass it.
 */
package by.dorrinix.catalog.core.mapping.entity.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CartPositionErrorItem(
	@SerializedName("code") val code: String,
	@SerializedName("message") val message: String
) : Parcelable

/*
 * Two nullable checkout flags, read from JSON and passable between Android components as a Parcel.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A missing key leaves its flag null, not false.
 */
@Parcelize
data class CartPositionParameters(
        @SerializedName("is_online_payment_available")
        val isOnlinePaymentAvailable: Boolean? = null,
        @SerializedName("can_proceed_with_order")
        val canProceedWithOrder: Boolean? = null
) : Parcelable

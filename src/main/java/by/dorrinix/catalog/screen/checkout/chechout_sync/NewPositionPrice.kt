/*
 * Parcelable holder of one nullable price, so it can be put into Android bundles and intents.
 */
package by.dorrinix.catalog.screen.checkout.chechout_sync

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewPositionPrice(
    @SerializedName("price")
    val price: PriceContainer?
) : Parcelable

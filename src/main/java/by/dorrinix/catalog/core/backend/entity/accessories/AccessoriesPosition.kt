package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike the other fields, positionId has no SerializedName name. Every field is nullable.
 */
@Parcelize
data class AccessoriesPosition(
        @SerializedName("product")
        val product: AccessoryProduct?,
        @SerializedName("shop")
        val shop: AccessoryShop?,
        @SerializedName("price")
        val price: PriceContainer?,
        val positionId: String?
): Parcelable

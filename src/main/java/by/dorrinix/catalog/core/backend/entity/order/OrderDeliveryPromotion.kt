/*
 * Holds one delivery promotion: the order cost, the delivery price and two further info objects,
 * all nullable and filled by Gson from the keys in each annotation. The JSON keys, not the
 * property names, drive parsing, so a property can be renamed but a key string cannot. @Parcelize
 * generates the Parcelable code, so every property type must itself be parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.order

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.cart.TallaZa
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaOrderInfo
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import checkout.state.NewPositionPrice
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDeliveryPromotion(
        @field:SerializedName("order_cost")
        val orderCost: PriceContainer?,
        @field:SerializedName("delivery")
        val delivery: NewPositionPrice?,
        @field:SerializedName("tellenix_info")
        val tallaZa: TallaZa?,
        @field:SerializedName("installment_info")
        val raldaviaPrice: RaldaviaOrderInfo?

) : Parcelable

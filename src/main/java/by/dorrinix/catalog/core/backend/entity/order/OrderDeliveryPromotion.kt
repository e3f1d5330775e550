package by.dorrinix.catalog.core.backend.entity.order

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.cart.TallaZa
import by.dorrinix.catalog.core.backend.entity.cart.RaldaviaOrderInfo
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import checkout.state.NewPositionPrice
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDeliveryPromotion(
        @field:b_2("order_cost")
        val orderCost: PriceContainer?,
        @field:b_2("delivery")
        val delivery: NewPositionPrice?,
        @field:b_2("tellenix_info")
        val tallaZa: TallaZa?,
        @field:b_2("installment_info")
        val raldaviaPrice: RaldaviaOrderInfo?

) : Parcelable

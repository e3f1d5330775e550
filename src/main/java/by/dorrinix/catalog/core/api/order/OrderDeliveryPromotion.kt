/*
 * Carries four optional parts of a delivery promotion, bound to JSON keys for Moshi and also
 * flattened into an Android Parcel by hand. writeToParcel and CREATOR form a pair: the reader must
 * take the fields in exactly the order they were written, each behind its 0/1 flag.
 */
package by.dorrinix.catalog.core.api.order

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.api.cart.TallaZa
import by.dorrinix.catalog.core.api.cart.RaldaviaOrderInfo
import by.dorrinix.catalog.core.api.checkout.NewPositionPrice
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * The property raldaviaPrice is bound to the JSON key "installment_info". All four fields are
 * nullable and may be absent.
 */
@JsonClass(generateAdapter = true)
data class OrderDeliveryPromotion(
    @Json(name = "order_cost") val orderCost: PriceContainer?,
    @Json(name = "delivery") val delivery: NewPositionPrice?,
    @Json(name = "tellenix_info") val tallaZa: TallaZa?,
    @Json(name = "installment_info") val raldaviaPrice: RaldaviaOrderInfo?,
): Parcelable {
    /**
     * Returns 0, declaring no special contents such as file descriptors in the parceled form.
     */
    override fun describeContents(): Int = 0

    // Each nullable field is written as a 0/1 presence flag followed by its contents.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, a null orderCost with a present delivery writes 0, then 1 followed by the
        // delivery's own data. The reader takes the 0 as null and reads nothing more for that
        // field.
        if (orderCost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            orderCost.writeToParcel(out, flags)
        }
        if (delivery == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            delivery.writeToParcel(out, flags)
        }
        if (tallaZa == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tallaZa.writeToParcel(out, flags)
        }
        if (raldaviaPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            raldaviaPrice.writeToParcel(out, flags)
        }
    }

    companion object {
        // Each part is read behind its presence flag, in the order writeToParcel writes them.
        @JvmField val CREATOR: Parcelable.Creator<OrderDeliveryPromotion> = object : Parcelable.Creator<OrderDeliveryPromotion> {
            // Kotlin evaluates these arguments left to right, which keeps each readInt and
            // createFromParcel in step with the write order. Reordering the constructor parameters
            // without changing writeToParcel would misread the parcel.
            override fun createFromParcel(parcel: Parcel) = OrderDeliveryPromotion(
                if (parcel.readInt() == 0) null else parcelableCreator<PriceContainer>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<NewPositionPrice>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<TallaZa>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<RaldaviaOrderInfo>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<OrderDeliveryPromotion>(size)
        }
    }
}

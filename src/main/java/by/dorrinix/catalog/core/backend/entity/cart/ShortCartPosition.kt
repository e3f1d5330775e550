/*
 * Holds a compact view of one cart position, filled from JSON by Gson or built from a
 * CartPosition, and flattens it to a Parcel by hand. writeToParcel and createFromParcel share one
 * field order and one null-flag scheme, so any field added or moved must be changed in both.
 * Nested values delegate to their own parceling code.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.offer.StockStatus
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

import com.google.gson.annotations.SerializedName

data class ShortCartPosition(
    @SerializedName("id")
    val id: String,
    @SerializedName("article")
    val article: String?,
    @SerializedName("price")
    val price: PriceContainer?,
    @SerializedName("installment_prices")
    val installmentPrice: InstallmentPrice?,
    @SerializedName("warranty")
    val warranty: Int?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("stock_status")
    val stockStatus: StockStatus?,
    @SerializedName("delivery")
    val delivery: ShortPositionDelivery?,
    @SerializedName("quantity_left")
    val quantityLeft: Int?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each nullable non-string field is preceded by an int flag: 0 means null, and 1 means the
     * value follows. Strings go straight through writeString, which accepts null. For example, a
     * warranty of 24 writes 1 and then 24, while a null warranty writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(id)
            writeString(article)
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                price.writeToParcel(out, flags)
            }
            if (installmentPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                installmentPrice.writeToParcel(out, flags)
            }
            if (warranty == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(warranty)
            }
            writeString(comment)
            if (stockStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stockStatus.writeToParcel(out, flags)
            }
            if (delivery == null) {
                writeInt(0)
            } else {
                writeInt(1)
                delivery.writeToParcel(out, flags)
            }
            if (quantityLeft == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(quantityLeft)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShortCartPosition> {

        /**
         * Copies identity and details from the nested position when it exists. Otherwise it uses
         * the outer id as a string and leaves the other details null. Price always comes from the
         * outer position, and installment price, delivery and quantity left are always null here.
         */
        fun mapFromCartPosition(position: CartPosition) = position.position?.let {
            ShortCartPosition(
                id = it.id,
                article = it.article,
                price = position.price,
                installmentPrice = null,
                warranty = it.warranty,
                comment = it.comment,
                stockStatus = it.stockStatus,
                delivery = null,
                quantityLeft = null
            )
        }
            ?: ShortCartPosition(
                id = position.id.toString(),
                article = null,
                price = position.price,
                installmentPrice = null,
                warranty = null,
                comment = null,
                stockStatus = null,
                delivery = null,
                quantityLeft = null
            )

        /**
         * Arguments are read in exactly the writeToParcel order. Each readInt flag decides whether
         * the following value is read, so a 0 flag moves straight on to the next field. id is read
         * as non-null because it was written first from a non-null String.
         */
        override fun createFromParcel(parcel: Parcel) = ShortCartPosition(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else InstallmentPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<StockStatus>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ShortPositionDelivery.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ShortCartPosition?>(size)
    }
}

/*
 * Holds one cart group entry as parsed from JSON by Gson through the @SerializedName keys, and
 * writes it into an Android Parcel and reads it back. writeToParcel and createFromParcel walk the
 * fields in one fixed order, so adding, removing or reordering a field means changing both
 * together. Every nullable field except the string and the date is preceded by an int marker: 0
 * means null, and anything else means a value follows.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import parcelutils.ParcelWriter
import java.util.Date

data class CartGroupPosition(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("user_id") val userId: Long? = null,
    @field:SerializedName("product_id") val productId: Long? = null,
    @field:SerializedName("position_id") val positionId: String?,
    @field:SerializedName("quantity") val quantity: Int?,
    @field:SerializedName("created_at") val createdAt: Date? = null,
    @field:SerializedName("total_price") val totalPrice: PriceContainer? = null,
    @field:SerializedName("total_installment_prices") val totalInstallmentPrices: InstallmentPrice? = null,
    @field:SerializedName("total_tellenix_info") val totalTallaZa: TallaZa? = null,
    @field:SerializedName("position") val position: ShortCartPosition? = null,
    @field:SerializedName("product") val product: ShortProduct? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CartGroupPosition> {
        /**
         * Reads in exactly the order writeToParcel writes. For example, a null userId leaves only
         * an int 0, so the next read is already the productId marker, and any mismatch shifts
         * every later read.
         */
        override fun createFromParcel(parcel: Parcel): CartGroupPosition =
            CartGroupPosition(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else InstallmentPrice.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TallaZa.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShortCartPosition.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShortProduct.CREATOR.createFromParcel(parcel)

            )

        override fun newArray(size: Int): Array<CartGroupPosition?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Nested objects receive the same flags passed in here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        if (userId == null) {
            out.writeInt(0)
        } else {
            // The reader expects a non-zero int followed by the long, so this call has to leave
            // that pair in the parcel.
            ParcelWriter.writeNullableLong(out, 1, userId)
        }
        if (productId == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableLong(out, 1, productId)
        }
        // No marker here, because writeString and readString carry null themselves.
        out.writeString(positionId)
        if (quantity == null) {
            out.writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, quantity)
        }
        // The date also gets no marker and relies on writeSerializable storing null and
        // readSerializable returning it.
        out.writeSerializable(createdAt)
        if (totalPrice == null) {
            out.writeInt(0)
        } else {
            // The 1 tells createFromParcel to call PriceContainer.CREATOR next, and the four
            // objects below follow the same pattern.
            out.writeInt(1)
            totalPrice.writeToParcel(out, flags)
        }
        if (totalInstallmentPrices == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalInstallmentPrices.writeToParcel(out, flags)
        }
        if (totalTallaZa == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalTallaZa.writeToParcel(out, flags)
        }
        if (position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            position.writeToParcel(out, flags)
        }
        if (product == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            product.writeToParcel(out, flags)
        }
    }
}

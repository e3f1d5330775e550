/*
 * Holds one offer record decoded from JSON by Gson and passes it between Android components as a
 * Parcelable. The constructor properties carry their JSON keys through @SerializedName, so
 * renaming a property does not change the key it maps to. writeToParcel flattens the properties in
 * declaration order, and the nested Creator rebuilds an Offer by reading the same sequence back,
 * so the two must stay in step. Nested objects use their own writeToParcel and CREATOR. The
 * companion CREATOR is the entry point Android uses to unparcel an Offer.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.cart.TallaZa
import by.dorrinix.catalog.core.backend.entity.cart.InstallmentPrice
import by.dorrinix.catalog.core.backend.entity.credit.MonthlyPaymentInfo
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.prime.PrimeInfo
import by.dorrinix.catalog.core.backend.entity.product.Product

import parcelutils.ParcelWriter

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON payload that omits any key still decodes. Several names
 * differ from their keys: for example, od_status maps to dealerStatus, quantity to productAmount
 * and by_parts_info to creditInfo.
 */
data class Offer(
    @SerializedName("id") val id: String?,
    @SerializedName("entry_id") val entryId: Long?,
    @SerializedName("position_price") val price: PriceContainer?,
    @SerializedName("installment_prices") val installmentPrices: InstallmentPrice?,
    @SerializedName("tellenix_info") val tallaZa: TallaZa?,
    @SerializedName("promotions") val promotions: OfferDeliveryPromotion?,
    @SerializedName("delivery") val deliveries: OfferDeliveries?,
    @SerializedName("product_id") val productId: Long?,
    @SerializedName("article") val article: String?,
    @SerializedName("shop_id") val shopId: Long?,
    @SerializedName("od_status") val dealerStatus: OfferDealerStatus?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("user_comment") val userComment: String?,
    @SerializedName("producer") val producer: String?,
    @SerializedName("importer") val importer: String?,
    @SerializedName("service_centers") val services: String?,
    @SerializedName("warranty") val warrantyPeriod: Int?,
    @SerializedName("product_life_time") val lifetimePeriod: Int?,
    @SerializedName("is_credit") val creditAvailable: Boolean?,
    @SerializedName("is_cashless") val cashlessAvailable: Boolean?,
    @SerializedName("is_highlight_promotion_winner") val promoted: Boolean?,
    @SerializedName("product") val product: Product?,
    @SerializedName("quantity") val productAmount: Int?,
    @SerializedName("delivered_quantity") val deliveredQuantity: Int?,
    @SerializedName("stock_status") val stockStatus: StockStatus?,
    @SerializedName("prime_info") val primeInfo: PrimeInfo?,
    @SerializedName("by_parts_info") val creditInfo: MonthlyPaymentInfo?
) : Parcelable {

    // A delivery period of exactly 0 means the delivery is unavailable
    val isCityDeliveryAvailable get() = deliveries?.cityDelivery?.period != 0

    // If deliveries or countryDelivery is missing, the safe calls give null, and null != 0 is
    // true, so an offer with no delivery data reports delivery as available. Only a period of
    // exactly 0 gives false, and the city check above works the same way.
    val isCountryDeliveryAvailable get() = deliveries?.countryDelivery?.period != 0

    // Returns 0 to declare that the parcel holds no file descriptors.
    override fun describeContents() = 0

    // Each non-string field is guarded by an int marker: 0 means null and nothing else follows,
    // otherwise the value follows. Strings skip the marker. The write order here matches the read
    // order in Creator field for field, so adding, removing or reordering one write without the
    // matching read shifts every later field.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Creator reads an int, treats 0 as null and otherwise reads a long, so this helper call
        // must emit a nonzero marker before the value. A null entryId writes only the 0.
        if (entryId == null) out.writeInt(0)
        else ParcelWriter.writeNullableLong(out, 1, entryId)
        // Nested objects write a literal 1 marker and then serialize themselves. On read, the
        // matching CREATOR call consumes what they wrote.
        if (price == null) out.writeInt(0)
        else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        if (installmentPrices == null) out.writeInt(0)
        else {
            out.writeInt(1)
            installmentPrices.writeToParcel(out, flags)
        }
        if (tallaZa == null) out.writeInt(0)
        else {
            out.writeInt(1)
            tallaZa.writeToParcel(out, flags)
        }
        if (promotions == null) out.writeInt(0)
        else {
            out.writeInt(1)
            promotions.writeToParcel(out, flags)
        }
        if (deliveries == null) out.writeInt(0)
        else {
            out.writeInt(1)
            deliveries.writeToParcel(out, flags)
        }
        if (productId == null) out.writeInt(0)
        else ParcelWriter.writeNullableLong(out, 1, productId)
        // Plain strings go straight through, null included, with no marker in front of them.
        out.writeString(article)
        if (shopId == null) out.writeInt(0)
        else ParcelWriter.writeNullableLong(out, 1, shopId)
        if (dealerStatus == null) out.writeInt(0)
        else {
            out.writeInt(1)
            dealerStatus.writeToParcel(out, flags)
        }
        out.writeString(comment)
        out.writeString(userComment)
        out.writeString(producer)
        out.writeString(importer)
        out.writeString(services)
        if (warrantyPeriod == null) out.writeInt(0)
        else ParcelWriter.writeNullableInt(out, 1, warrantyPeriod)
        if (lifetimePeriod == null) out.writeInt(0)
        else ParcelWriter.writeNullableInt(out, 1, lifetimePeriod)
        // On read, a nonzero marker is followed by an int that becomes true when it is nonzero.
        // True, false and null therefore survive the round trip as three distinct states.
        if (creditAvailable == null) out.writeInt(0)
        else ParcelWriter.writeNullableBoolean(out, 1, creditAvailable)
        if (cashlessAvailable == null) out.writeInt(0)
        else ParcelWriter.writeNullableBoolean(out, 1, cashlessAvailable)
        if (promoted == null) out.writeInt(0)
        else ParcelWriter.writeNullableBoolean(out, 1, promoted)
        if (product == null) out.writeInt(0)
        else {
            out.writeInt(1)
            product.writeToParcel(out, flags)
        }
        if (productAmount == null) out.writeInt(0)
        else ParcelWriter.writeNullableInt(out, 1, productAmount)
        if (deliveredQuantity == null) out.writeInt(0)
        else ParcelWriter.writeNullableInt(out, 1, deliveredQuantity)
        if (stockStatus == null) out.writeInt(0)
        else {
            out.writeInt(1)
            stockStatus.writeToParcel(out, flags)
        }
        if (primeInfo == null) out.writeInt(0)
        else {
            out.writeInt(1)
            primeInfo.writeToParcel(out, flags)
        }
        if (creditInfo == null) out.writeInt(0)
        else {
            out.writeInt(1)
            creditInfo.writeToParcel(out, flags)
        }
    }

    // A named class rather than an object, so each Creator() call makes a new instance. The
    // companion below holds the one that Android uses.
    class Creator : Parcelable.Creator<Offer> {
        /**
         * Reads fields by position straight into the constructor, so the argument order must equal
         * the write order above. Each conditional consumes the marker int first, then reads the
         * value only when the marker is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = Offer(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else InstallmentPrice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TallaZa.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OfferDeliveryPromotion.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else OfferDeliveries.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else OfferDealerStatus.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcelableCreator<StockStatus>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PrimeInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MonthlyPaymentInfo.CREATOR.createFromParcel(parcel)
        )

        /**
         * Returns an array of nulls of the requested size for Android to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<Offer>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = Creator()
    }
}

/*
 * Models one cart position as Gson reads it from JSON by its @SerializedName keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel flattens the fields in
 * declaration order, and the Parcel constructor reads them back in that same order. CREATOR sends
 * framework unparceling to that constructor. Nested price, delivery and stock status objects are
 * written by their own writeToParcel and rebuilt through their creators, so those formats must
 * match too.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.delivery.Delivery
import by.dorrinix.catalog.core.backend.entity.offer.StockStatus
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Position(

    @SerializedName("id")
    val id: String,

    @SerializedName("product_id")
    val productId: Long?,

    @SerializedName("article")
    val article: String?,

    @SerializedName("manufacturer_id")
    val manufacturerId: Long?,

    @SerializedName("shop_id")
    val shopId: Long?,

    @SerializedName("schema_id")
    val schemaId: Int?,

    @SerializedName("position_price")
    val positionPrice: PriceContainer?,

    @SerializedName("is_credit")
    val isCredit: Boolean?,

    @SerializedName("is_cashless")
    val isCashless: Boolean?,

    @SerializedName("warranty")
    val warranty: Int?,

    @SerializedName("product_life_time")
    val productLifeTime: Int?,

    @SerializedName("comment")
    val comment: String?,

    @SerializedName("producer")
    val producer: String?,

    @SerializedName("importer")
    val importer: String?,

    @SerializedName("service_centers")
    val serviceCenters: String?,

    @SerializedName("date_update")
    val dateUpdate: Date?,

    @SerializedName("delivery")
    val delivery: Delivery?,

    @SerializedName("stock_status")
    val stockStatus: StockStatus?


) : Parcelable


{
    // Rebuilds a Position by reading values in exactly the order writeToParcel wrote them. A
    // Parcel has no field names, so adding or reordering a field on one side only shifts every
    // later read. id uses !! and throws if the parcel holds a null string there.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else Delivery.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) parcelableCreator<StockStatus>().createFromParcel(parcel) else null
    )

    // Example: productId = 42 writes int 1 and then long 42, while null writes only int 0. The
    // constructor reads the flag first to decide whether to read the long.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(productId)
        }
        // Strings carry no explicit flag because Parcel.writeString records null itself and
        // readString returns it.
        parcel.writeString(article)
        if (manufacturerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(manufacturerId)
        }
        if (shopId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(shopId)
        }
        if (schemaId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(schemaId)
        }
        if (positionPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            positionPrice.writeToParcel(parcel, flags)
        }
        // Booleans travel as two ints, the presence flag and then 1 or 0. isCredit = false writes
        // 1, 0 and reads back as 0 != 0, which is false.
        if (isCredit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCredit) 1 else 0)
        }
        if (isCashless == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCashless) 1 else 0)
        }
        if (warranty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(warranty)
        }
        if (productLifeTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productLifeTime)
        }
        parcel.writeString(comment)
        parcel.writeString(producer)
        parcel.writeString(importer)
        parcel.writeString(serviceCenters)
        // Date is written as a Java Serializable, which also accepts null; the constructor casts
        // the result back to Date?.
        parcel.writeSerializable(dateUpdate)
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        // The constructor tests this flag with != 0 rather than == 0, which reads the same 0/1
        // values. It rebuilds StockStatus through parcelableCreator instead of a CREATOR
        // reference.
        if (stockStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stockStatus.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 because Position itself writes no file descriptors into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the Android framework finds it when unparceling. newArray returns an array
    // of nulls for the framework to fill.
    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            return Position(parcel)
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }
}

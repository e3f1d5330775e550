/*
 * Holds one pickup point's id and its optional coordinates, time, price and payment types, filled
 * by Gson through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel form a pair. Each handles the same five fields in the
 * same order, with an int marker before every nullable field, so any change on one side must be
 * made on the other too. equals and hashCode use the same five fields, so equal items get equal
 * hashes.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import parcelutils.ParcelWriter
import com.google.gson.annotations.SerializedName

data class ShortPositionPickupPointItem(

        @field:SerializedName("id")
        override val id: Long,

        @field:SerializedName("coordinates")
        override val coordinates: PointCoordinates?,

        @field:SerializedName("time")
        override val time: Int?,

        @field:SerializedName("price")
        override val price: PriceContainer?,

        @field:SerializedName("payment_types")
        override val paymentTypes: PaymentTypes?

) : Parcelable, PickupPointItem {

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ShortPositionPickupPointItem> {

            // Reads in exactly the write order. A marker of 0 yields null, and any other marker
            // means the nested object follows it; for time, a nonzero marker is followed by a
            // second int holding the value.
            override fun createFromParcel(inParcele: Parcel) = ShortPositionPickupPointItem(
                    // field id
                    id = inParcele.readLong(),
                    // field coordinates
                    coordinates = if (inParcele.readInt() == 0) null else PointCoordinates.CREATOR.createFromParcel(inParcele),
                    // field time
                    time = inParcele.readInt().takeIf { it != 0 }?.let { _ -> inParcele.readInt() },
                    // field price
                    price = if (inParcele.readInt() == 0) null else PriceContainer.CREATOR.createFromParcel(inParcele),
                    // field paymentTypes
                    paymentTypes = if (inParcele.readInt() == 0) null else PaymentTypes.CREATOR.createFromParcel(inParcele)
            )

            override fun newArray(length: Int) = arrayOfNulls<ShortPositionPickupPointItem>(length)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(outParcel: Parcel, flags: Int) {

        // field id
        outParcel.writeLong(this.id)

        // field coordinates
        this.coordinates.let { parcele ->

            if (parcele == null) {  // field is null
                outParcel.writeInt(0)
            } else {// field isn't null
                outParcel.writeInt(1)
                // The nested object writes its own fields right after the marker 1, which is where
                // createFromParcel expects to find them.
                parcele.writeToParcel(outParcel, flags)
            }
        }

        // field time
        this.time.let { parcele ->

            if (parcele == null) {// field is null
                outParcel.writeInt(0)
            } else {// field isn't null
                // createFromParcel reads a nonzero marker followed by one int for the time, so
                // this call has to leave exactly that on the parcel.
                ParcelWriter.writeNullableInt(outParcel, 1, parcele)
            }
        }

        // field price
        this.price.let { parcele ->

            if (parcele == null) {  // field is null
                outParcel.writeInt(0)
            } else {// field isn't null
                outParcel.writeInt(1)
                parcele.writeToParcel(outParcel, flags)
            }
        }

        // field paymentTypes
        this.paymentTypes.let { parcele ->

            if (parcele == null) {// field is null
                outParcel.writeInt(0)
            } else {// field isn't null
                outParcel.writeInt(1)
                parcele.writeToParcel(outParcel, flags)
            }
        }
    }

    /**
     * Kotlin's != is null-safe here, so two null coordinates, prices or payment types count as
     * equal.
     */
    override fun equals(another: Any?): Boolean {

        // compare references
        if (this === another) {
            return true
        }

        // compare types
        if (another !is ShortPositionPickupPointItem) {
            return false
        }

        val anotherItem = another

        // compare fields

        if (this.id != anotherItem.id) return false
        if (this.coordinates != anotherItem.coordinates) return false
        if (this.time != anotherItem.time) return false
        if (this.price != anotherItem.price) return false
        if (this.paymentTypes != anotherItem.paymentTypes) return false

        return true
    }

    override fun hashCode(): Int {

        // Folds the 64-bit id into 32 bits by xoring its high half into its low half. For example,
        // id 4294967298 (2^32 + 2) gives 2 xor 1 = 3. Each later field is mixed in with the factor
        // 31, and a null field counts as 0.
        var result = ((this.id xor this.id.ushr(32)).toInt())
        result = 31 * result + (this.coordinates?.hashCode() ?: 0)
        result = 31 * result + (this.time?.hashCode() ?: 0)
        result = 31 * result + (this.price?.hashCode() ?: 0)
        result = 31 * result + (this.paymentTypes?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "ShortPositionPickupPointItem(id=" + this.id + ", coordinates=" + this.coordinates + ", time=" + this.time + ", price=" + this.price + ", paymentTypes=" + this.paymentTypes + ')'
    }
}

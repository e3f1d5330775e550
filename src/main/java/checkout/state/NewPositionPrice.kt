/*
 * Holds one position's price, read by Gson from "price" and also writable to an Android Parcel.
 * writeToParcel and the creator share one format: an int flag, 0 for a null price or 1 followed by
 * the PriceContainer's own parcel data, so both sides must keep the same order.
 */
package checkout.state

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import com.google.gson.annotations.SerializedName

data class NewPositionPrice(
        @SerializedName("price") val price: PriceContainer?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = NewPositionPriceCreator()
    }

    class NewPositionPriceCreator : Parcelable.Creator<NewPositionPrice> {
        /**
         * Reads the flag first, and any value other than 0 counts as present and reads a
         * PriceContainer.
         */
        override fun createFromParcel(parcel: Parcel) = NewPositionPrice(
                when {
                    parcel.readInt() == 0 -> null
                    else -> PriceContainer.CREATOR.createFromParcel(parcel)
                })

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<NewPositionPrice?> = arrayOfNulls(size)
    }
}

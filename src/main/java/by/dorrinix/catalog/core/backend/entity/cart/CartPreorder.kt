/*
 * Holds one shop's preorder in a cart, with its offers and an optional error, and passes it
 * between Android components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so a change to one must be mirrored
 * in the other. Each offer is written and read in CartPreorderOffer's own parcel format.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CartPreorder(
        val key: String?,
        val shopLogoUrl: Uri?,
        val shopName: String,
        val error: String?,
        val confirmationDeadlineTime: Date?,
        val offers: MutableList<CartPreorderOffer> = mutableListOf()
) : Parcelable {
    /**
     * A preorder counts as failed whenever an error message is present, whatever its offers hold.
     */
    val isFailed: Boolean
        get() = error != null

    class Creator : Parcelable.Creator<CartPreorder> {
        override fun createFromParcel(parcel: Parcel): CartPreorder {
            // Reads in exactly the order writeToParcel writes. shopName is asserted non-null, so a
            // parcel with a null shop name throws here.
            return CartPreorder(
                    key = parcel.readString(),
                    shopLogoUrl = parcel.readParcelable(CartPreorder::class.java.classLoader),
                    shopName = parcel.readString()!!,
                    error = parcel.readString(),
                    confirmationDeadlineTime = parcel.readSerializable() as Date?,
                    offers = run {
                        // the offers are stored as their count followed by each offer
                        val size = parcel.readInt()
                        // Preallocates for the written count. A count of 0 yields an empty list.
                        val list = ArrayList<CartPreorderOffer>(size)
                        repeat(size) {
                            // Each offer consumes its own fields from the same parcel, so offers
                            // must be read one after another.
                            list.add(CartPreorderOffer.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
            )
        }

        override fun newArray(i: Int): Array<out CartPreorder?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPreorder> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(key)
        // The caller's flags i are passed on to the nested parcelables.
        parcel.writeParcelable(shopLogoUrl, i)
        parcel.writeString(shopName)
        parcel.writeString(error)
        parcel.writeSerializable(confirmationDeadlineTime)
        // The count comes before the offers so the reader knows how many to read. For example, two
        // offers write 2, then offer one, then offer two.
        parcel.writeInt(offers.size)
        offers.forEach { cartPreorderOffer ->
            cartPreorderOffer.writeToParcel(parcel, i)
        }
    }
}

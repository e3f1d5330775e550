/*
 * Carries two optional ShopLink values, parsed by Gson from the consumer_rights and public_offer
 * keys, through Android Parcels. Each value sits behind a 0/1 presence flag that CREATOR reads
 * before the link.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopPages(
    @SerializedName("consumer_rights")
    val consumerRights: ShopLink?,
    @SerializedName("public_offer")
    val publicOffer: ShopLink?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (consumerRights == null) {
            writeInt(0)
        } else {
            writeInt(1)
            consumerRights.writeToParcel(dest, flags)
        }
        // The public offer pair is written after the consumer rights pair. Swapping them here
        // without swapping the reads in createFromParcel would hand each link to the wrong field.
        if (publicOffer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            publicOffer.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopPages> = object : Parcelable.Creator<ShopPages> {
            override fun createFromParcel(source: Parcel): ShopPages = ShopPages(
                if (source.readInt() == 0) null else ShopLink.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else ShopLink.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<ShopPages?> = arrayOfNulls(size)
        }
    }
}

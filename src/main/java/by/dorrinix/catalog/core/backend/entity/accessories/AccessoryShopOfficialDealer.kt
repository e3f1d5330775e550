/*
 * Holds an official dealer badge's title and icon Uri and parcels them in order, title then icon.
 * AccessoryShop writes it inline, so this order must stay in step with how that parcel is read.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccessoryShopOfficialDealer(
    @[SerializedName("title")] val title: String,
    @[SerializedName("icon")] val icon: Uri
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeParcelable(icon, flags)
    }

    companion object CREATOR : Parcelable.Creator<AccessoryShopOfficialDealer> {
        /**
         * Both fields are non-null, so !! throws if the parcel holds null at either position.
         */
        override fun createFromParcel(parcel: Parcel) = AccessoryShopOfficialDealer(
            title = parcel.readString()!!,
            icon = parcel.readParcelable<Uri>(AccessoryShopOfficialDealer::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AccessoryShopOfficialDealer>(size)
    }
}

/*
 * Holds optional shop details (an id, logo and site Uris, a name and a Workweek) and packs them
 * into an Android Parcel. writeToParcel and Creator.createFromParcel share one field order, and
 * the id and the workweek each sit behind an int flag, 1 or 0, so that null can be told apart from
 * a value.
 */
package by.dorrinix.catalog.core.mapping.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.shop.Workweek

data class ShopEntity(
    val shopId: Long? = null,
    val shopLogo: Uri? = null,
    val shopName: String? = null,
    val shopWorkweek: Workweek? = null,
    val shopUrl: Uri? = null
) : Parcelable {

    class Creator : Parcelable.Creator<ShopEntity> {
        override fun createFromParcel(parcel: Parcel): ShopEntity =
            ShopEntity(
                shopId = if (parcel.readInt() != 0) parcel.readLong() else null,
                shopLogo = parcel.readParcelable<Uri>(ShopEntity::class.java.classLoader),
                shopName = parcel.readString(),
                shopWorkweek = if (parcel.readInt() != 0) Workweek.CREATOR.createFromParcel(parcel) else null,
                shopUrl = parcel.readParcelable<Uri>(ShopEntity::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<ShopEntity?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shopId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeParcelable(shopLogo, flags)
        parcel.writeString(shopName)
        // The Workweek is written inline with its own writeToParcel rather than with
        // writeParcelable, so the reader must call Workweek.CREATOR directly after the flag
        // instead of calling readParcelable.
        shopWorkweek?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeParcelable(shopUrl, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopEntity> = Creator()
    }
}

/*
 * Holds one shop's id, logo, name, workweek and URL as an immutable value that can travel in an
 * Android Parcel. equals and hashCode compare all five fields null-safely, in the same order.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with an int
 * presence flag before the nullable id and workweek. Changing one side without the other shifts
 * every later read and corrupts the rebuilt entity.
 */
package app.shop.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import parcelutils.ParcelWriter
import by.dorrinix.catalog.core.backend.entity.shop.Workweek

class ShopEntity(
        val shopId: Long? = null,
        val shopLogo: Uri? = null,
        val shopName: String? = null,
        val shopWorkweek: Workweek? = null,
        val shopUrl: Uri? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopEntity) return false

        if (shopId != other.shopId) return false
        if (shopLogo != other.shopLogo) return false
        if (shopName != other.shopName) return false
        if (shopWorkweek != other.shopWorkweek) return false
        if (shopUrl != other.shopUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0; each further field is folded in as 31 * result + its hash, so field
        // order matters to the value.
        var result = shopId?.hashCode() ?: 0
        result = 31 * result + (shopLogo?.hashCode() ?: 0)
        result = 31 * result + (shopName?.hashCode() ?: 0)
        result = 31 * result + (shopWorkweek?.hashCode() ?: 0)
        result = 31 * result + (shopUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShopEntity(shopId=$shopId, shopLogo=$shopLogo, shopName=$shopName, shopWorkweek=$shopWorkweek, shopUrl=$shopUrl)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // createFromParcel reads an int here and then, unless that int is 0, a long, so the
        // non-null branch must leave exactly that layout in the parcel.
        if (shopId == null) writeInt(0) else ParcelWriter.writeNullableLong(this, 1, shopId)
        writeParcelable(shopLogo, flags)
        writeString(shopName)
        // A 0 flag means no workweek; otherwise the flag is followed by Workweek's own parcel
        // content, which the reader rebuilds with Workweek.CREATOR.
        if (shopWorkweek == null) writeInt(0) else {
            writeInt(1)
            shopWorkweek.writeToParcel(this, flags)
        }
        // Uri is Parcelable, so logo and URL go through writeParcelable, which also handles null.
        writeParcelable(shopUrl, flags)
    }

    companion object {

        /**
         * Returns a new entity with the given id, logo and name, taking workweek and URL from
         * shopEntity; the source entity is left unchanged.
         */
        @JvmStatic
        fun copyWith(shopEntity: ShopEntity, shopId: Long?, shopLogo: Uri?, shopName: String?) =
                ShopEntity(shopId, shopLogo, shopName, shopEntity.shopWorkweek, shopEntity.shopUrl)

        @JvmField
        val CREATOR: Parcelable.Creator<ShopEntity?> = object : Parcelable.Creator<ShopEntity?> {

            // Reads fields in exactly the order writeToParcel wrote them, using ShopEntity's class
            // loader to rebuild the Uri values.
            override fun createFromParcel(parcel: Parcel): ShopEntity {
                return ShopEntity(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readParcelable(ShopEntity::class.java.classLoader),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Workweek.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(ShopEntity::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ShopEntity?> = arrayOfNulls(size)
        }
    }
}

/*
 * Describes a payment option with a type, a title and an icon Uri, filled by Gson and passed
 * between components as a Parcel in the order type, title, icon.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShopPaymentMethod(
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: Uri?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(title)
        // The Uri is stored with its class name, so the read side passes a class loader. A null
        // icon comes back as null, as the two strings before it do.
        writeParcelable(icon, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopPaymentMethod> =
            object : Parcelable.Creator<ShopPaymentMethod> {
                override fun createFromParcel(source: Parcel): ShopPaymentMethod = ShopPaymentMethod(
                        source.readString(),
                        source.readString(),
                        source.readParcelable<Uri>(ShopPaymentMethod::class.java.classLoader)
                    )
                override fun newArray(size: Int): Array<ShopPaymentMethod?> = arrayOfNulls(size)
            }
    }
}

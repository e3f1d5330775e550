/*
 * Carries a QR code image as a MIME type and base64 content that Gson reads from JSON. It can
 * travel in a Parcel because both nullable strings are written by hand.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QrCode(
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("base64_content")
    val image: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(mimeType)
            writeString(image)
        }
    }

    companion object CREATOR : Parcelable.Creator<QrCode> {
        /**
         * Reads in the order writeToParcel wrote, mimeType first and then image.
         */
        override fun createFromParcel(parcel: Parcel) = QrCode(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<QrCode?>(size)
    }
}

/*
 * Holds a shop's review summary from JSON and passes it between Android components as a Parcel.
 * Each nullable number is written with a 0/1 presence flag ahead of its value. Creator reads the
 * fields back in exactly the order writeToParcel wrote them, so the two methods must change
 * together.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopReviews(
        @SerializedName("rating") val rat: Float?,
        @SerializedName("count") val count: Int?,
        @SerializedName("url") val url: Uri?,
        @SerializedName("create_html_url") val createHtmlUrl: String?
) : Parcelable {

    /**
     * Divides rat by five, so a rat of 4.0 gives 0.8. A missing rat gives 0.
     */
    val rating: Float
        get() = rat?.div(5f) ?: 0f

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A flag of 0 means null, and nothing follows it. A flag of 1 means the value follows.
        rat.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeFloat(it)
            }
        }
        count.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeParcelable(url, flags)
        out.writeString(createHtmlUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopReviews> = Creator()

    }

    class Creator : Parcelable.Creator<ShopReviews> {

        override fun createFromParcel(parcel: Parcel): ShopReviews {
            // Arguments are evaluated in order, so each readInt flag is read just before the value
            // it guards.
            return ShopReviews(
                    rat = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    count = if (parcel.readInt() == 0) null else parcel.readInt(),
                    url = parcel.readParcelable(ShopReviews::class.java.classLoader),
                    createHtmlUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out ShopReviews?> = kotlin.arrayOfNulls(size)

    }

}

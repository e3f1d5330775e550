/*
 * Holds four optional image links for a product gallery and moves them through an Android Parcel.
 * writeToParcel writes thumbnail, large, main and retina with writeParcelable in that order, and
 * Creator reads them back in the same order. All four are Uri, so swapping lines in only one
 * method would still run but would put links into the wrong fields.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductGalleryImage(
        @SerializedName("thumbnail")
        val thumbnail: Uri?,
        @SerializedName("large")
        val large: Uri?,
        @SerializedName("main")
        val main: Uri?,
        @SerializedName("retina")
        val retina: Uri?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            out.writeParcelable(thumbnail, flags)
            out.writeParcelable(large, flags)
            out.writeParcelable(main, flags)
            out.writeParcelable(retina, flags)
        }
    }


    class Creator : Parcelable.Creator<ProductGalleryImage> {

        override fun createFromParcel(input: Parcel): ProductGalleryImage {
            // readParcelable resolves the recorded Uri class through this class's loader. A link
            // written as null reads back as null, so any of the four may be missing.
            val thumbnail = input.run { readParcelable<Uri>(ProductGalleryImage::class.java.classLoader) }
            val large = input.run { readParcelable<Uri>(ProductGalleryImage::class.java.classLoader) }
            val main = input.run { readParcelable<Uri>(ProductGalleryImage::class.java.classLoader) }
            val retina = input.run { readParcelable<Uri>(ProductGalleryImage::class.java.classLoader) }

            return ProductGalleryImage(thumbnail, large, main, retina)
        }

        override fun newArray(size: Int): Array<ProductGalleryImage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductGalleryImage> = Creator()
    }

}

/*
 * Parcelable, Gson-mapped set of URLs for one uploaded image, with each field keyed by its JSON
 * size name.
 */
package by.dorrinix.catalog.core.backend.entity.upload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoUploadImages(
        @field:SerializedName("original")
        val originalUrl: String? = null,
        @field:SerializedName("80x80")
        val px80Url: String? = null,
        @field:SerializedName("100x100")
        val px100Url: String? = null,
        @field:SerializedName("800x800")
        val px800Url: String? = null,
        @field:SerializedName("1280x1280")
        val px1280x1280: String?,
        @field:SerializedName("x80")
        val x80: String?,
        @field:SerializedName("mobile_list")
        val mobileList: String?
) : Parcelable {

    companion object {

        /**
         * Sets only the three required fields; the four defaulted size URLs stay null.
         */
        fun createBaralogPhoto(px1280x1280: String, x80: String, mobileList: String): PhotoUploadImages {
            return PhotoUploadImages(px1280x1280 = px1280x1280, x80 = x80, mobileList = mobileList)
        }
    }
}

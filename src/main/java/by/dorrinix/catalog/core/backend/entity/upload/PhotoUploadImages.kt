package by.dorrinix.catalog.core.backend.entity.upload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoUploadImages(
        @field:b_2("original")
        val originalUrl: String? = null,
        @field:b_2("80x80")
        val px80Url: String? = null,
        @field:b_2("100x100")
        val px100Url: String? = null,
        @field:b_2("800x800")
        val px800Url: String? = null,
        @field:b_2("1280x1280")
        val px1280x1280: String?,
        @field:b_2("x80")
        val x80: String?,
        @field:b_2("mobile_list")
        val mobileList: String?
) : Parcelable {

    companion object {

        /**
         * Only these three sizes are filled; the other URLs keep their null defaults. These three
         * have no defaults and must always be passed.
         */
        fun createBaralogPhoto(px1280x1280: String, x80: String, mobileList: String): PhotoUploadImages {
            return PhotoUploadImages(px1280x1280 = px1280x1280, x80 = x80, mobileList = mobileList)
        }
    }
}

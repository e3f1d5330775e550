package by.dorrinix.catalog.core.backend.entity.advertising_game

import com.google.gson.annotations.SerializedName

/**
 * Keys are pixel sizes from 1x to 4x of 72x68, so bucket 3 gives 216x204. A null size is returned
 * as is.
 */
data class AdvertisingGameBannerImage(
    @SerializedName("72x68") val x72: String?,
    @SerializedName("144x136") val x144: String?,
    @SerializedName("216x204") val x216: String?,
    @SerializedName("288x272") val x288: String?
) {
    // Screen size buckets 1..3 pick the smaller images; any other value picks the largest.
    fun getPromoGameImage(screenSize: Int): String? = when {
        screenSize == 1 -> x72
        screenSize == 2 -> x144
        screenSize == 3 -> x216
        else -> x288
    }
}

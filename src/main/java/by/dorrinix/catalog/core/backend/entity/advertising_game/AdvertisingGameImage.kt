package by.dorrinix.catalog.core.backend.entity.advertising_game

import com.google.gson.annotations.SerializedName

data class AdvertisingGameImage(
    @SerializedName("360x248") val x360: String?,
    @SerializedName("720x496") val x720: String?,
    @SerializedName("1080x744") val x1080: String?,
    @SerializedName("1440x992") val x1440: String?
) {
    // Screen size buckets 1..3 pick the smaller images; any other value picks the largest.
    fun getPromoGameImage(screenSize: Int): String? = when {
        // 2 gives 720x496, twice the 360x248 base. A null size is returned without trying another.
        screenSize == 1 -> x360
        screenSize == 2 -> x720
        screenSize == 3 -> x1080
        else -> x1440
    }
}

/*
 * Gson-mapped, parcelable category group record; the slug string constants below feed the
 * drawableIcon lookup, which turns a group's slug into a bundled drawable resource.
 */
package by.dorrinix.catalog.core.backend.entity.super_price

import android.os.Parcelable
import by.dorrinix.catalog.R
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Slug values compared against slug in drawableIcon by exact, case-sensitive string equality.
 */
const val STROYKA_I_REMONT = "stroyka_i_remont"
const val AVTO_I_MOTO = "avto_i_moto"
const val DETYAM_I_MAMAM = "detyam_i_mamam"
const val RABOTA_I_OFIS = "rabota_i_ofis"
const val DOM_I_SAD = "dom_i_sad"
const val KOMPYUTERY_I_SETI = "kompyutery_i_seti"
const val KRASOTA_I_SPORT = "krasota_i_sport"
const val BYTOVAYA_TEHNIKA = "bytovaya_tehnika"
const val ELEKTRONIKA = "elektronika"
const val EDA = "eda"

@Parcelize
data class LanriLiaGroup(
        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("slug")
        val slug: String?,
        @field:SerializedName("image")
        val image: String?,
        @field:SerializedName("max_discount_percentage")
        val maxDiscountPercentage: Int?
) : Parcelable {

    /**
     * Computed on every read, not stored or parcelled; a null slug or any slug without a branch
     * here, such as EDA, yields null.
     */
    val drawableIcon: Int?
        get() = when (slug) {
            STROYKA_I_REMONT -> R.drawable.ic_construction_lanrilia_group
            AVTO_I_MOTO -> R.drawable.ic_for_car_lanrilia_group
            DETYAM_I_MAMAM -> R.drawable.ic_for_mam_lanrilia_group
            RABOTA_I_OFIS -> R.drawable.ic_for_work_lanrilia_group
            DOM_I_SAD -> R.drawable.ic_for_home_lanrilia_group
            KOMPYUTERY_I_SETI -> R.drawable.ic_comp_lanrilia_group
            KRASOTA_I_SPORT -> R.drawable.ic_sport_lanrilia_group
            BYTOVAYA_TEHNIKA -> R.drawable.ic_appliances_lanrilia_group
            ELEKTRONIKA -> R.drawable.ic_electronics_group
            else -> null
        }
}

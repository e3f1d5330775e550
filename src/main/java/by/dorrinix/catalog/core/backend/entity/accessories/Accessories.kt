/*
 * Gson-mapped, parcelable pair of a position and its accessory list; either may be null.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Accessories(
        @SerializedName("position")
        val position: AccessoriesPosition?,
        @SerializedName("accessories")
        val accessories: List<Accessory>?
): Parcelable

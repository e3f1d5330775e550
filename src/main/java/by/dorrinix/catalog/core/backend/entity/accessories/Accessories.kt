package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable, so either may be absent.
 */
@Parcelize
data class Accessories(
        @JsonField("position")
        val position: AccessoriesPosition?,
        @JsonField("accessories")
        val accessories: List<Accessory>?
): Parcelable

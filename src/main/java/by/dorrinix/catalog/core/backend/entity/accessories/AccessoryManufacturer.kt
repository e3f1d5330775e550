/*
 * Parcelable Gson model holding one nullable manufacturer key read from the "key" field.
 */
package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessoryManufacturer(
        @SerializedName("key")
        val key: String?
): Parcelable

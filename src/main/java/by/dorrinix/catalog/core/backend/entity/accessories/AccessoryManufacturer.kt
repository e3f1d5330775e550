package by.dorrinix.catalog.core.backend.entity.accessories

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * Holds only a nullable key. Parcelize lets it be stored in a Bundle.
 */
@Parcelize
data class AccessoryManufacturer(
        @JsonField("key")
        val key: String?
): Parcelable

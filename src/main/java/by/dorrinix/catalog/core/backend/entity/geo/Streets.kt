package by.dorrinix.catalog.core.backend.entity.geo

import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Unlike Street, this wrapper is not Parcelable, so it can't be put into a Parcel as a whole.
 */
@Keep
data class Streets(
    @JsonField("streets")
    val streets: List<Street>,
    @JsonField("total")
    val total: Int,
    @JsonField("page")
    val page: Page
)

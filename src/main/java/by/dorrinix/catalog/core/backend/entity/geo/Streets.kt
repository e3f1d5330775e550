/*
 * Holds one Gson-parsed page of streets, together with the total count and paging information from
 * the server.
 */
package by.dorrinix.catalog.core.backend.entity.geo

import androidx.annotation.Keep
import by.dorrinix.catalog.core.backend.Page
import com.google.gson.annotations.SerializedName

@Keep
data class Streets(
    @SerializedName("streets")
    val streets: List<Street>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("page")
    val page: Page
)

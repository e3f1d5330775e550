/*
 * Carries an offer's stock code, display text, comment and importer list as Gson reads them from
 * the code, text, comment and importers JSON fields; also Parcelable.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.importer.Importer

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class StockStatus(
    @SerializedName("code") val code: StockStatusCode?,
    @SerializedName("text") val text: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("importers") val importers: List<Importer>
): Parcelable

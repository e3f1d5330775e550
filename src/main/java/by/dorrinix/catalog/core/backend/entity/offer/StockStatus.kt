package by.dorrinix.catalog.core.backend.entity.offer

import android.os.Parcelable

import by.dorrinix.catalog.core.backend.entity.importer.Importer

import com.google.gson.annotations.SerializedName as b_2

import kotlinx.parcelize.Parcelize

/**
 * code, text and comment may be null; importers is declared non-null.
 */
@Parcelize
data class StockStatus(
    @b_2("code") val code: StockStatusCode?,
    @b_2("text") val text: String?,
    @b_2("comment") val comment: String?,
    @b_2("importers") val importers: List<Importer>
): Parcelable

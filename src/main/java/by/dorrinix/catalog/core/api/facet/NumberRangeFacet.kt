/*
 * Describes a numeric range facet. JSON fields that a Facet accessor exposes are kept private, and
 * the accessor adds a fallback when the value is absent. writeToParcel writes every field in a
 * fixed order, so whatever reads the parcel must follow that order.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import et.ListToStringHelper

import extensions.empty

import p6.Facet
import p6.FacetType
import p6.ParcelCreator

@JsonClass(generateAdapter = true)
data class NumberRangeFacet(
    @Json(name = "parameter_id")
    private val idFacet: String?,
    @Json(name = "name")
    private val nameFacet: String?,
    @Json(name = "unit")
    val unit: String?,
    @Json(name = "ratio")
    val ratio: Float?,
    @Json(name = "overlap")
    val overlap: String?,
    @Json(name = "predefined_ranges")
    val predefinedRanges: List<FacetRange>?,
    @Json(name = "disabled_description")
    private val disabledDecription: String?,
    @Json(name = "enabled_in_segments")
    private val enabledInSegments: List<String>?,
    @Json(name = "visible_in_segments")
    private val visibleInSegments: List<String>?,
    @Json(name = "description")
    private val descriptionFacet: String?
) : Facet, Parcelable {

    /**
     * Absent segment lists become empty lists, so callers never receive null; only
     * disabledDescription stays nullable.
     */
    override fun enabledSegments(): List<String> = enabledInSegments ?: emptyList()

    override fun disabledDescription(): String? = disabledDecription

    override fun visibleSegments(): List<String> = visibleInSegments ?: emptyList()

    /**
     * Id, name and description fall back to String.empty() when the JSON omitted them.
     */
    override fun getId(): String = idFacet ?: String.empty()

    override fun getName(): String = nameFacet ?: String.empty()

    override fun getType() = FacetType.NUMBER_RANGE

    override fun getDescription(): String = descriptionFacet ?: String.empty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idFacet)
        out.writeString(nameFacet)
        out.writeString(unit)
        // writeFloat cannot carry null, so a 0/1 flag comes first and the float follows only after
        // a 1.
        if (ratio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(ratio)
        }

        out.writeString(overlap)
        if (predefinedRanges == null) {
            out.writeInt(0)
        } else {
            // Each range is written inline through FacetRange.writeToParcel rather than as a typed
            // parcelable, so the reader must know the element type.
            ListToStringHelper.beginListWrite(out, 1, predefinedRanges).forEach {
                (it as FacetRange).writeToParcel(out, flags)
            }
        }
        // writeString and writeStringList accept null themselves, so these fields need no separate
        // flag.
        out.writeString(disabledDecription)
        out.writeStringList(enabledInSegments)
        out.writeStringList(visibleInSegments)
        out.writeString(descriptionFacet)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NumberRangeFacet> = ParcelCreator(11)
    }
}

/*
 * Models a boolean filter facet that Gson reads from JSON and that is passed between Android
 * components as a Parcelable. The Facet properties and segment methods forward to the serialized
 * fields, and type is fixed to BOOLEAN. writeToParcel and Creator must keep the same field order.
 * The logic enum is written by its own writeToParcel and read back through
 * BooleanFacetLogic.CREATOR.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Represents [Facet] with BOOLEAN type
 *
 * It could present in two ways, see [BooleanFacetLogic]:
 *  - Checkbox (aka BINARY type)
 *  - Yes/no (aka TERNARY type)
 */
@Suppress("SpellCheckingInspection")
data class BooleanFacet(
    @field:SerializedName("parameter_id")
    val idFacet: String,

    @field:SerializedName("name")
    val nameFacet: String,

    @field:SerializedName("bool_type")
    val logic: BooleanFacetLogic,

    @field:SerializedName("disabled_description")
    val disabledDecription: String?,

    @field:SerializedName("description")
    val descriptionFacet: String,

    @field:SerializedName("enabled_in_segments")
    val enabledInSegments: List<String>? = emptyList(),

    @field:SerializedName("visible_in_segments")
    val visibleInSegments: List<String>? = emptyList()
) : Facet, Parcelable {

    override val id get() = idFacet

    override val name get() = nameFacet

    override val disabledDescription get() = disabledDecription

    override val description get() = descriptionFacet

    override val type get() = FacetType.BOOLEAN

    /**
     * The backing fields are nullable, so a null segment list is returned as an empty list and
     * callers never see null.
     */
    override fun enabledInSegments() = enabledInSegments ?: emptyList()

    override fun visibleInSegments() = visibleInSegments ?: emptyList()

    /**
     * Check that [BooleanFacet] have description
     */
    fun haveDescription(): Boolean {
        // Only these three parameter ids report a description; any other id gives false whatever
        // descriptionFacet holds.
        return when (idFacet) {
            "is_prime", "is_high_cashback", "is_by_parts" -> true
            else -> false
        }
    }

    /**
     * This is the order Creator reads in: two strings, the logic name, the nullable disabled text,
     * the description, then two string lists that may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idFacet)
        parcel.writeString(nameFacet)
        logic.writeToParcel(parcel, flags)
        parcel.writeString(disabledDecription)
        parcel.writeString(descriptionFacet)
        parcel.writeStringList(enabledInSegments)
        parcel.writeStringList(visibleInSegments)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BooleanFacet> {
        override fun createFromParcel(parcel: Parcel): BooleanFacet {
            return BooleanFacet(
                parcel.readString()!!,
                parcel.readString()!!,
                BooleanFacetLogic.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<BooleanFacet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanFacet> = Creator()
    }

}

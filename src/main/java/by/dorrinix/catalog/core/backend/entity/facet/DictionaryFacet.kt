/*
 * Models a multiple-choice facet whose options are resolved through a dictionary id, read by Gson
 * from JSON and parcelable between Android components. Its Facet and MultipleChoiceFacet members
 * forward to the serialized fields and replace a null operation or null segment lists with empty
 * values. writeToParcel and Creator must keep the same order for all ten values, three of which
 * are nullable string lists.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Collections.singletonList

@Suppress("SpellCheckingInspection")
data class DictionaryFacet(
    @field:SerializedName("parameter_id")
    val idFacet: String,

    @field:SerializedName("name")
    val nameFacet: String,

    @field:SerializedName("dictionary_id")
    val dictionaryId: String, // The ID of dictionary that can resolve facet options

    @field:SerializedName("max_count")
    val maximumCount: Int, // The maximum of facet options that we can have.

    @field:SerializedName("operation")
    val operation: String?, // the operation for facet options.

    @field:SerializedName("popular_dictionary_values")
    val popularDictionaries: List<String>?, // The list of popular ID.

    @field:SerializedName("disabled_description")
    val disabledDecription: String?,

    @field:SerializedName("enabled_in_segments")
    val enabledInSegments: List<String>?,

    @field:SerializedName("visible_in_segments")
    val visibleInSegments: List<String>?,

    @field:SerializedName("description")
    val descriptionFacet: String

) : MultipleChoiceFacet, Parcelable {

    override val id get() = idFacet

    override val name get() = nameFacet

    override val disabledDescription get() = disabledDecription

    override val description get() = descriptionFacet

    override val type get() = FacetType.DICTIONARY

    /**
     * A missing operation becomes an empty string, so the union operation is never null.
     */
    override val unionOperation get() = operation ?: ""

    override fun enabledInSegments() = enabledInSegments ?: emptyList()

    /**
     * Only for the "second_location" facet, a null or empty visible list is replaced by a
     * one-element list holding "second". For example, [] gives ["second"], while ["a"] comes back
     * unchanged. Any other id just maps null to an empty list.
     */
    override fun visibleInSegments(): List<String> {

        val visibleInSegment = this.visibleInSegments
        val hide  = (visibleInSegment == null) || visibleInSegment.isEmpty()

        return if(idFacet == "second_location" && hide) {
            singletonList("second")
        } else {
            this.visibleInSegments ?: emptyList()
        }
    }

    /**
     * The order is three strings, the maximum count as an int, the nullable operation, the popular
     * ids, the disabled text, the enabled and visible lists, and the description last; Creator
     * reads in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idFacet)
        parcel.writeString(nameFacet)
        parcel.writeString(dictionaryId)
        parcel.writeInt(maximumCount)
        parcel.writeString(operation)
        parcel.writeStringList(popularDictionaries)
        parcel.writeString(disabledDecription)
        parcel.writeStringList(enabledInSegments)
        parcel.writeStringList(visibleInSegments)
        parcel.writeString(descriptionFacet)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DictionaryFacet> {
        override fun createFromParcel(parcel: Parcel): DictionaryFacet {
            // Values are read by position to match writeToParcel. Id, name, dictionary id and
            // description are asserted non-null, and the other values may come back null.
            return DictionaryFacet(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DictionaryFacet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DictionaryFacet> = Creator()
    }

}

/*
 * Models a multiple-choice facet whose options are a list of FacetNode, read from JSON and passed
 * between components as a Parcelable. Unlike the range facet, it has no segment lists or disabled
 * description, and those members return fixed empty or null values. writeToParcel writes scalars,
 * then a node count, then each node. createFromParcel reads them back in that same order.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TreeFacet(
    @SerializedName("parameter_id")
    val idFacet: String,
    @SerializedName("name")
    val nameFacet: String,
    @SerializedName("dictionary_id")
    val dictionaryId: String,
    @SerializedName("max_count")
    val maximumCount: Int,
    @SerializedName("operation")
    val operation: String?,
    @SerializedName("description")
    val descriptionFacet: String,
    @SerializedName("nodes")
    val nodes: List<FacetNode>
) : MultipleChoiceFacet, Parcelable {

    override val id get() = idFacet

    override val name get() = nameFacet

    override val description get() = descriptionFacet

    override val type get() = FacetType.TREE

    /**
     * This facet type never has a disabled description.
     */
    override val disabledDescription: String? get() = null

    /**
     * A missing operation becomes an empty string; the raw nullable value is what gets parcelled.
     */
    override val unionOperation get() = operation.orEmpty()

    /**
     * The facet is not tied to any segment, so both segment lists are always empty.
     */
    override fun enabledInSegments() = emptyList<String>()

    override fun visibleInSegments() = emptyList<String>()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idFacet)
        parcel.writeString(nameFacet)
        parcel.writeString(dictionaryId)
        // maximumCount is a non-null Int, so it is written without a presence flag.
        parcel.writeInt(maximumCount)
        parcel.writeString(operation)
        parcel.writeString(descriptionFacet)
        // The count lets the reader rebuild exactly this many nodes; zero writes only the count.
        parcel.writeInt(nodes.size)
        for (node in nodes) {
            node.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<TreeFacet> {
        override fun createFromParcel(parcel: Parcel): TreeFacet {
            // The non-null assertions throw if the parcel holds null for a required string.
            val idFacet = parcel.readString()!!
            val nameFacet = parcel.readString()!!
            val dictionaryId = parcel.readString()!!
            val maximumCount = parcel.readInt()
            // operation is the one nullable string and is kept as read.
            val operation = parcel.readString()
            val descriptionFacet = parcel.readString()!!
            val size = parcel.readInt()
            // The capacity is presized to the written count.
            val nodes = ArrayList<FacetNode>(size)
            for (index in 0 until size) {
                // Each FacetNode must read exactly what its writeToParcel wrote, because the nodes
                // are laid out back to back.
                nodes.add(FacetNode.CREATOR.createFromParcel(parcel))
            }
            return TreeFacet(
                idFacet = idFacet,
                nameFacet = nameFacet,
                dictionaryId = dictionaryId,
                maximumCount = maximumCount,
                operation = operation,
                descriptionFacet = descriptionFacet,
                nodes = nodes
            )
        }

        override fun newArray(size: Int): Array<TreeFacet?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreeFacet> = Creator()
    }
}

/*
 * Represents a tree-shaped facet. Moshi fills its nullable fields from JSON, and the Facet members
 * expose them with String.empty() fallbacks. Parcelable support copies the facet between Android
 * components. The parcel puts a 0 or 1 presence flag before the optional count and before the node
 * list, and createFromParcel must read in exactly the write order.
 */
package by.dorrinix.catalog.core.api.facet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import extensions.empty
import model.Facet
import model.FacetType

@JsonClass(generateAdapter = true)
data class TreeFacet(
    @Json(name = "parameter_id")
    val idFacet: String?,
    @Json(name = "name")
    val nameFacet: String?,
    @Json(name = "dictionary_id")
    val dictionaryId: String?,
    @Json(name = "max_count")
    val maximumCount: Int?,
    @Json(name = "operation")
    val operation: String?,
    @Json(name = "description")
    val descriptionFacet: String?,
    @Json(name = "nodes")
    val nodes: List<FacetNode>?
) : Facet, Parcelable {

    override val id: String
        get() = idFacet ?: String.empty()

    override val type: FacetType
        get() = FacetType.TREE

    override val name: String
        get() = nameFacet ?: String.empty()

    override fun unit(): String? {
        return null
    }

    override fun facetOperation(): String {
        return operation ?: String.empty()
    }

    /**
     * This facet carries no segment data, so both segment lists are always empty regardless of the
     * JSON.
     */
    override fun enabledSegments(): List<String> {
        return emptyList()
    }

    override fun visibleSegments(): List<String> {
        return emptyList()
    }

    override val description: String
        get() = descriptionFacet ?: String.empty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(idFacet)
        out.writeString(nameFacet)
        out.writeString(dictionaryId)
        // A leading 0 marks a null value, a 1 a present one
        if (maximumCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maximumCount)
        }
        out.writeString(operation)
        out.writeString(descriptionFacet)
        if (nodes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two nodes write 1, then 2, then each node's own data; a null list writes
            // just 0.
            out.writeInt(nodes.size)
            val iterator = nodes.iterator()
            while (iterator.hasNext()) {
                val elem = iterator.next()
                elem.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TreeFacet> {
        /**
         * Kotlin evaluates named arguments in the order written here, which is what keeps the
         * reads aligned with writeToParcel.
         */
        override fun createFromParcel(`in`: Parcel) = TreeFacet(
            idFacet = `in`.readString(),
            nameFacet = `in`.readString(),
            dictionaryId = `in`.readString(),
            maximumCount = if (`in`.readInt() != 0) {
                `in`.readInt()
            } else {
                null
            },
            operation = `in`.readString(),
            descriptionFacet = `in`.readString(),
            nodes = if (`in`.readInt() != 0) {
                val size = `in`.readInt()
                // size comes from the parcel and sets both the list capacity and how many
                // FacetNode records are read.
                ArrayList<FacetNode>(size).apply {
                    repeat(size) {
                        add(FacetNode.CREATOR.createFromParcel(`in`))
                    }
                }
            } else {
                null
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<TreeFacet>(size)
    }

    /**
     * Returns a copy with only nameFacet replaced; passing null makes name fall back to
     * String.empty().
     */
    fun withName(name: String?) = copy(nameFacet = name)

}

/*
 * Holds a node id and its list of children, parsed by Gson and carried through Parcels as the id,
 * the child count, then each child in turn.
 */
package by.dorrinix.catalog.core.backend.entity.facet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacetNode(
        @SerializedName("id") val id: String,
        @SerializedName("children") val children: List<FacetNodeChildren>
) : Parcelable {
    companion object {
        @JvmField final val CREATOR = object : Parcelable.Creator<FacetNode> {
            override fun createFromParcel(source: Parcel) =
                    FacetNode(
                            id = source.readString(),
                            children = source.readInt().let { size ->
                                ArrayList<FacetNodeChildren>(size).apply {
                                    // Each FacetNodeChildren reads exactly one string, so a count
                                    // of 3 consumes three strings after the id, and this must
                                    // match the order in writeToParcel.
                                    repeat(size) { add(FacetNodeChildren.CREATOR.createFromParcel(source)) }
                                }
                            }
                    )

            override fun newArray(size: Int) = arrayOfNulls<FacetNode>(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            // Size first, then each child written in place
            writeInt(children.size)
            children.forEach { it.writeToParcel(this, flags) }
        }
    }
}

/*
 * Holds the chosen region, sort order and delivery flag as one immutable value and carries it
 * across Android parcels. Region and order are written by enum constant name and read back with
 * valueOf, and the flag travels as an int of 1 or 0. CREATOR must read in the same order that
 * writeToParcel writes.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable

/**
 * State of filters and sorting for [EvlaDor].
 */
data class EvlaDorFacetsState(
    val region: EvlaDorRegion,
    val order: EvlaDorOrder,
    val withDelivery: Boolean
) : Parcelable {

    companion object {
        /**
         * Default state: all regions, recent order, no delivery filter.
         */
        fun create(): EvlaDorFacetsState {
            return EvlaDorFacetsState(EvlaDorRegion.ALL, EvlaDorOrder.RECENT, false)
        }

        /**
         * Field-by-field copy; for this data class, copy() gives the same result.
         */
        fun create(facetsState: EvlaDorFacetsState): EvlaDorFacetsState {
            return EvlaDorFacetsState(facetsState.region, facetsState.order, facetsState.withDelivery)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EvlaDorFacetsState> {
            override fun createFromParcel(parcel: Parcel): EvlaDorFacetsState {
                // valueOf throws if a stored name matches no constant, and !! throws on a null
                // string.
                return EvlaDorFacetsState(
                    EvlaDorRegion.valueOf(parcel.readString()!!),
                    EvlaDorOrder.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<EvlaDorFacetsState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(region.name)
            writeString(order.name)
            writeInt(if (withDelivery) 1 else 0)
        }
    }
}

/*
 * Holds a town id with its display text and carries it between Android components as a Parcelable.
 * writeToParcel writes the id and then the string, and CREATOR rebuilds the object through the
 * Parcel constructor, which reads them back in that same order.
 */
package by.dorrinix.catalog.core.mapping.entity.town

import android.os.Parcel
import android.os.Parcelable

class DeliveryTownEntity(
        val townId: Int,
        val townString: String) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so swapping these two reads
     * would misalign the data.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(townId)
        parcel.writeString(townString)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryTownEntity) return false

        if (townId != other.townId) return false
        if (townString != other.townString) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, townId 2 starts the hash at 2, which becomes 62 plus the string's hash.
        var result = townId
        result = 31 * result + townString.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryTownEntity(townId=$townId, townString=$townString)"
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTownEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryTownEntity {
            return DeliveryTownEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryTownEntity?> {
            return arrayOfNulls(size)
        }
    }
}

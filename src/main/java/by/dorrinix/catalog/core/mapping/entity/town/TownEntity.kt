/*
 * Describes a town by its id, its name and two preformatted strings, and passes it between Android
 * components as a Parcelable. CREATOR rebuilds an instance from exactly what writeToParcel wrote.
 */
package by.dorrinix.catalog.core.mapping.entity.town

import android.os.Parcel
import android.os.Parcelable

class TownEntity(
        val id: Int,
        val name: String,
        val shortFormatted: String,
        val regionFormatted: String) : Parcelable {

    /**
     * Reads the int and then three strings in the order writeToParcel writes id, name,
     * shortFormatted and regionFormatted, so any change on one side must be matched on the other.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(shortFormatted)
        parcel.writeString(regionFormatted)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two towns are equal only when all four fields match, and hashCode mixes the same four fields
     * so equal towns hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TownEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (shortFormatted != other.shortFormatted) return false
        if (regionFormatted != other.regionFormatted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + shortFormatted.hashCode()
        result = 31 * result + regionFormatted.hashCode()
        return result
    }

    override fun toString(): String {
        return "TownEntity(id=$id, name=$name, shortFormatted=$shortFormatted, regionFormatted=$regionFormatted)"
    }

    companion object CREATOR : Parcelable.Creator<TownEntity> {
        override fun createFromParcel(parcel: Parcel): TownEntity {
            return TownEntity(parcel)
        }

        override fun newArray(size: Int): Array<TownEntity?> {
            return arrayOfNulls(size)
        }
    }
}

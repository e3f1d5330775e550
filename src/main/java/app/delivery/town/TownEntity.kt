/*
 * Parcelable town with a name, an id and two formatted labels, plus a custom toString and
 * hashCode.
 */
package app.delivery.town

import android.os.Parcel
import android.os.Parcelable

data class TownEntity(
    val name: String,
    val id: Int,
    val shortFormatted: String,
    val regionFormatted: String,
) : Parcelable {

    override fun describeContents(): Int {
    return 0
}

    override fun writeToParcel(
    out: Parcel,
    flags: Int,
) {
        // Writes id before name, unlike the constructor order; createFromParcel reads in this
        // write order and then reorders the arguments.
        out.apply {
            writeInt(id)
            writeString(name)
            writeString(shortFormatted)
            writeString(regionFormatted)
        }
}

    override fun toString(): String {
    return "TownEntity(id=$id, name=$name," +
            " shortFormatted=$shortFormatted, regionFormatted=$regionFormatted)"
}

    // Hashes the id first, in the same field order as toString
    override fun hashCode(): Int {
    // Fields are folded with multiplier 31 and Int overflow wraps. Expanded, the result is
    // id*29791 + hash(name)*961 + hash(shortFormatted)*31 + hash(regionFormatted), so an id of 1
    // contributes 29791.
    var result = id * 31
    result = (name.hashCode() + result) * 31
    result = (shortFormatted.hashCode() + result) * 31
    return regionFormatted.hashCode() + result
}

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TownEntity> = TownEntityCreator()
    }

    class TownEntityCreator : Parcelable.Creator<TownEntity> {

        override fun createFromParcel(parcel: Parcel): TownEntity {
            var id = parcel.readInt()
            // Each readString result is asserted non-null, so a parcel holding a null field
            // throws.
            val name: String = parcel.readString()!!
            val shortFormatted: String = parcel.readString()!!
            val regionFormatted: String = parcel.readString()!!

            return TownEntity(
                name,
                id,
                shortFormatted,
                regionFormatted
            )
        }

        override fun newArray(size: Int): Array<TownEntity?> {
            return arrayOfNulls(size)
        }
    }
}

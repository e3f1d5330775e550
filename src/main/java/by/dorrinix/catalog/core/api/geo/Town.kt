/*
 * Town holds one settlement record that Moshi reads from JSON and Android passes between
 * components as a Parcelable. toString builds a display label that appends the district and the
 * region only when the town is not their center. writeToParcel and CREATOR must agree field by
 * field: each nullable field goes out as an int marker, 0 for null, followed by its value, in
 * declaration order. Adding or reordering a property therefore needs the same change in both
 * places.
 */
package by.dorrinix.catalog.core.api.geo

import util.AdapterNameUtil
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcelutils.ParcelWriter
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@Keep
public data class Town(
    @Json(name = "id")
    public var id: Int? = 0,
    @Json(name = "name")
    public var name: String? = "",
    @Json(name = "type")
    public var type: Type? = null,
    @Json(name = "village_council")
    public var villageCouncil: String? = null,
    @Json(name = "is_district_center")
    public var isDistrictCenter: Boolean? = null,
    @Json(name = "is_region_center")
    public var isRegionCenter: Boolean? = null,
    @Json(name = "district")
    public var district: District? = null,
    @Json(name = "region")
    public var region: Region? = null
) : Parcelable {
    override fun toString(): String {
        var name = this.name
        // This checks for false explicitly, so a null flag adds nothing. For example, name "A"
        // that is not a district center, with district "B" whose short type is "d", gives "A, B
        // d", and the region part is then appended after that in the same way.
        if (isDistrictCenter == false && district != null) {
            name = String.format("%s, %s %s", *arrayOf(name, district!!.name, district?.type?.shortName))
        }
        if (isRegionCenter == false && region != null) {
            name = String.format("%s, %s %s", *arrayOf(name, region!!.name, region?.type?.shortName))
        }
        // A null name with no appended parts yields an empty string.
        return name ?: ""
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int): Unit = out.run {
        // The 0 written here is the null marker that createFromParcel tests before reading an id;
        // the non-null path has to emit a nonzero marker and then the value.
        if (id == null) {
            writeInt(0)
        } else {
            ParcelWriter.writeNullableInt(out, 1, id!!)
        }
        writeString(name)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            type!!.writeToParcel(out, flags)
        }
        writeString(villageCouncil)
        if (isDistrictCenter == null) {
            writeInt(0)
        } else {
            AdapterNameUtil.writeBoolean(out, 1, isDistrictCenter!!)
        }
        if (isRegionCenter == null) {
            writeInt(0)
        } else {
            AdapterNameUtil.writeBoolean(out, 1, isRegionCenter!!)
        }
        if (district == null) {
            writeInt(0)
        } else {
            writeInt(1)
            district!!.writeToParcel(out, flags)
        }
        if (region == null) {
            writeInt(0)
        } else {
            writeInt(1)
            region!!.writeToParcel(out, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Town> = object : Parcelable.Creator<Town> {
            // Arguments are evaluated left to right, so each marker readInt is consumed just
            // before its value, mirroring the order in writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Town(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Type>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<District>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Region>().createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<Town>(size)
        }
    }
}

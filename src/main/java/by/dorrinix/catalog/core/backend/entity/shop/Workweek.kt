/*
 * Holds a shop's opening hours for each of the seven weekdays, any of which may be missing, and
 * picks the entry for today from the device calendar. Each day is parcelled as a presence flag
 * followed by that Workday's own four strings, Monday through Sunday, and the creator reads them
 * back in the same order. workWeekList gives the days Monday first, regardless of the locale's
 * first day of week.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class Workweek(
    @field:SerializedName("monday") val monday: Workday?,
    @field:SerializedName("tuesday") val tuesday: Workday?,
    @field:SerializedName("wednesday") val wednesday: Workday?,
    @field:SerializedName("thursday") val thursday: Workday?,
    @field:SerializedName("friday") val friday: Workday?,
    @field:SerializedName("saturday") val saturday: Workday?,
    @field:SerializedName("sunday") val sunday: Workday?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Null entries stay in the list, so it always has seven items and index 0 is Monday.
     */
    val workWeekList: List<Workday?>
        get() = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)

    val today: Workday?
        get() {
            // Calendar.getInstance uses the default time zone, so this is the device's local day;
            // Calendar numbers Sunday as 1 through Saturday as 7.
            return when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> sunday
                Calendar.MONDAY -> monday
                Calendar.TUESDAY -> tuesday
                Calendar.WEDNESDAY -> wednesday
                Calendar.THURSDAY -> thursday
                Calendar.FRIDAY -> friday
                Calendar.SATURDAY -> saturday
                else -> throw RuntimeException("Unknown day of week. Are we on another planet?")
            }
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes flag 0 for a missing day, else flag 1 then the Workday's strings; changing the
        // order of these blocks breaks reading.
        with(monday) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
        with(tuesday) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
        with(wednesday) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
        with(thursday) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
        with(friday) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
        with(saturday) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
        with(sunday) {
            if (this == null) out.writeInt(0)
            else { out.writeInt(1); writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Workweek> {
            override fun createFromParcel(parcel: Parcel): Workweek {
                // Kotlin evaluates these arguments left to right, so each flag-and-day read lines
                // up with the Monday-to-Sunday write order.
                return Workweek(
                    if (parcel.readInt() == 0) null else Workday.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Workday.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Workday.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Workday.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Workday.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Workday.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Workday.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Workweek>(size)
        }
    }
}

/*
 * Describes one day's opening hours as raw strings and decides whether the shop is open at the
 * current moment. isOpen checks the 24-hour marker first, then the holiday marker, and only then
 * compares now() against the parsed opening and closing times. The four strings are parcelled in
 * declaration order without extra flags, since writeString and readString carry nulls themselves.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import by.dorrinix.catalog.util.now

data class Workday(
    @field:SerializedName("from") val from: String?,
    @field:SerializedName("till") val till: String?,
    @field:SerializedName("open24h") val nonstop: String?,
    @field:SerializedName("holiday") val holiday: String?
) : Parcelable {
    val timeFrom: Date?
        get() = from?.let { parseTimeOfDay(it) }

    val timeTill: Date?
        get() = till?.let { parseTimeOfDay(it) }

    /**
     * Both the nonstop and holiday markers count as set for any non-null value, whatever its text.
     */
    fun isNonstop() = nonstop != null

    fun isHoliday() = holiday != null

    val isOpen: Boolean
        get() {
            // Nonstop wins over holiday when both are set, and a null timeFrom or timeTill makes
            // the day closed.
            if (isNonstop()) {
                return true
            }

            if (isHoliday()) {
                return false
            }

            val now = now()
            val from = timeFrom
            val till = timeTill
            if (from == null || till == null) {
                return false
            }
            // A closing time before the opening time means the shop works past midnight
            return when {
                // Example: with timeFrom 22:00 and timeTill 02:00 the shop is open at 23:30 or
                // 01:00 but closed at 03:00. The comparisons are strict, so the exact opening or
                // closing instant counts as closed.
                till != null && till.before(from) -> now.after(from) || now.before(till)
                else -> now.after(from) && now.before(till)
            }
        }

    override fun describeContents() = 0

    override fun toString(): String {
        return "Workday(from=$from, till=$till, nonstop=$nonstop, holiday=$holiday)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(from)
            writeString(till)
            writeString(nonstop)
            writeString(holiday)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Workday> {
            override fun createFromParcel(parcel: Parcel): Workday {
                return Workday(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Workday>(size)
        }
    }
}

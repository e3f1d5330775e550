/*
 * Models one day's opening hours as raw time strings and decides whether the shop is open at this
 * moment. isOpenNow settles the nonstop and holiday flags first. It then turns from and till into
 * Dates on today's date in the system default zone, with startDate supplying the opening side, and
 * compares them with the current time.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.jdk8.Jdk8Methods
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Date
import kotlinx.parcelize.Parcelize
import org.threeten.bp.DateTimeUtils

@Parcelize
@JsonClass(generateAdapter = true)
data class Workday(
    @Json(name = "from")
    val from: String?,
    @Json(name = "till")
    val till: String?,
    @Json(name = "open24h")
    val nonstop: String?,
    @Json(name = "holiday")
    val holiday: String?
) : Parcelable {

    /**
     * Returns null when from is null, but a from string that ISO_LOCAL_TIME cannot read, such as
     * "9am", throws instead of returning null.
     */
    fun startDate(): Date? {
        val openingTime =
            from?.let {
                Jdk8Methods.requireNonNull(DateTimeFormatter.ISO_LOCAL_TIME, "formatter")
                DateTimeFormatter.ISO_LOCAL_TIME.parse(it, LocalTime.FROM)
            }
        // Opening time placed on today's date in the system default zone
        return openingTime?.let {
            DateTimeUtils.toDate(ZonedDateTime.ofLocal(LocalDateTime.of(LocalDate.now(), it), ZoneId.systemDefault(), null).toInstant())
        }
    }

    fun isOpenNow(): Boolean {
        // Only presence matters here: any non-null nonstop value returns true, and this check runs
        // before holiday.
        if (nonstop != null) {
            return true
        }
        if (holiday != null) {
            return false
        }
        // Current local date-time of the system clock, converted to a Date
        val clock = Clock.systemDefaultZone()
        val instant = clock.instant()
        val offset = clock.zone.rules.getOffset(instant)
        val nowDateTime = LocalDateTime.ofEpochSecond(instant.epochSecond, instant.nano, offset)
        val now = DateTimeUtils.toDate(ZonedDateTime.ofLocal(nowDateTime, ZoneId.systemDefault(), null).toInstant())

        val from = startDate()
        val till =
            this.till?.let {
                Jdk8Methods.requireNonNull(DateTimeFormatter.ISO_LOCAL_TIME, "formatter")
                DateTimeFormatter.ISO_LOCAL_TIME.parse(it, LocalTime.FROM)
            }?.let {
                DateTimeUtils.toDate(ZonedDateTime.ofLocal(LocalDateTime.of(LocalDate.now(), it), ZoneId.systemDefault(), null).toInstant())
            }
        // till is built exactly like startDate, so both Dates share today's date; if either side
        // is missing, the shop counts as closed.
        if (from == null || till == null) {
            return false
        }
        // When closing is earlier than opening (e.g. 20:00 to 02:00), it counts as open from
        // 20:00 onward and until 02:00.
        val isReversedTime = till?.before(from) ?: false
        // Both comparisons are strict, so the exact opening instant counts as closed. Equal from
        // and till take the second branch and are never open. For 09:00 to 18:00, 12:00 is open
        // and 18:30 is not.
        return if (isReversedTime) {
            now.after(from) || now.before(till)
        } else {
            now.after(from) && now.before(till)
        }
    }
}

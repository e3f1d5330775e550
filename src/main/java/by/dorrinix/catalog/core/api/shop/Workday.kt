package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import g00.l_2
import g70.f_2
import g70.h_2
import g70.q_2
import i70.b_2
import java.util.Date
import kotlinx.parcelize.Parcelize
import up.d_2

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
     * Null when from is null; otherwise the parsed time of day on the current date.
     */
    fun startDate(): Date? {
        val openingTime =
            from?.let {
                l_2.R(b_2.i, "formatter")
                b_2.i.c(it, h_2.c)
            }
        // Opening time placed on today's date in the system default zone
        return openingTime?.let {
            d_2.R(g70.t_2.N(g70.g_2.J(f_2.Q(), it), q_2.v(), null).w())
        }
    }

    fun isOpenNow(): Boolean {
        // Any non-null open24h value means open, whatever its text, and it is checked before
        // holiday.
        if (nonstop != null) {
            return true
        }
        if (holiday != null) {
            return false
        }
        // Current local date-time of the system clock, converted to a Date
        val clock = g70.b_2.a()
        val instant = clock.c()
        val offset = clock.b().r().a(instant)
        val nowDateTime = g70.g_2.M(instant.u(), instant.v(), offset)
        val now = d_2.R(g70.t_2.N(nowDateTime, q_2.v(), null).w())

        val from = startDate()
        val till =
            this.till?.let {
                l_2.R(b_2.i, "formatter")
                b_2.i.c(it, h_2.c)
            }?.let {
                d_2.R(g70.t_2.N(g70.g_2.J(f_2.Q(), it), q_2.v(), null).w())
            }
        // When closing is earlier than opening (e.g. 20:00 to 02:00), only the opening time is
        // compared, so it counts as open from 20:00 onward.
        val isReversedTime = till?.before(from) ?: false
        return if (isReversedTime) {
            now.after(from)
        } else {
            now.after(from) && now.before(till)
        }
    }
}

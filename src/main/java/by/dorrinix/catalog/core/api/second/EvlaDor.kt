/*
 * Models a second-hand offer that is read from JSON through Moshi and passed between Android
 * components as a Parcelable. From its raw fields it works out flags for the screens. The status
 * flags combine the status value with the closedBy type, the permissions and the delivery
 * settings. The next-up timer is built lazily: the first read of nextUpTimerEndDate turns
 * nextUpSecondsLeft into an absolute end time, and both timer flags compare the current time with
 * that cached value.
 */
package by.dorrinix.catalog.core.api.second

import android.os.Parcelable
import by.dorrinix.catalog.core.api.product.Product
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import pricing.Price
import status.SecondOfferStatus
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
class EvlaDor(
    @Json(name = "id") val id: Long?,
    @Json(name = "user") val user: User?,
    @Json(name = "product") val product: Product?,
    @Json(name = "status") val status: SecondOfferStatus?,
    @Json(name = "location") val location: Location?,
    @Json(name = "condition") val condition: Int?,
    @Json(name = "price") val price: Price?,
    @Json(name = "last_up_at") val lastUpAt: Date?,
    @Json(name = "pay_on_delivery") val payOnDelivery: Boolean?,
    /** @see [nextUpTimerEndDate] */
    @Json(name = "next_up_seconds_left") val nextUpSecondsLeft: Long?,
    @Json(name = "belpost_ems_delivery") val belpostDelivery: BelpostDelivery?,
    @Json(name = "contact") val contact: Contact?,
    @Json(name = "photos") val photos: List<Photo>?,
    @Json(name = "description") val description: String?,
    @Json(name = "rejection_reason") val rejectionReason: StatusReason?,
    @Json(name = "correction_reason") val correctionReason: StatusReason?,
    @Json(name = "closed_by") val closedBy: ClosedBy?,
    @Json(name = "permissions") val permissions: Permissions?,
    @Json(name = "updated_at") val updatetAt: Date?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "closed_at") val closedAt: Date?,
    @Json(name = "view_counters") val viewCounters: ViewCounters?,
    @Json(name = "html_url") val shareLink: String?
) : Parcelable {

    /**
     * Holds the cached end of the next-up timer and is kept out of both JSON and the parcel, so an
     * object restored from a parcel works it out again from nextUpSecondsLeft on its first read.
     */
    @Json(ignore = true)
    @IgnoredOnParcel
    private var nextUpTimerEnd: Date? = null

    /**
     * This is false when belpostDelivery is null, because only an explicit isEnabled of false
     * passes; it also needs edit permission and a product schema that allows delivery.
     */
    val canUseBelpostDelivery: Boolean
        get() = permissions?.edit == true &&
                belpostDelivery?.isEnabled == false &&
                product?.schema?.isDeliveryAvailable == true

    /**
     * A CLOSED offer counts as inactive only when closedBySystem holds, and an APPROVED offer is
     * never inactive.
     */
    val inactive: Boolean
        get() = status == SecondOfferStatus.PENDING ||
                status == SecondOfferStatus.REJECTED ||
                status == SecondOfferStatus.CORRECTION ||
                closedBySystem ||
                rejected

    /**
     * For an APPROVED offer this flag and isNextUpAvailable are opposites; for any other status
     * both are false.
     */
    val isNextUpTimerRunning: Boolean
        get() {
            val now=DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
            return now.time < nextUpTimerEndDate.time && status == SecondOfferStatus.APPROVED
        }

    val isNextUpAvailable: Boolean
        get() {
            val now=DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
            return now.time >= nextUpTimerEndDate.time && status == SecondOfferStatus.APPROVED
        }

    val rejected
        get() = this.status == SecondOfferStatus.REJECTED

    /**
     * A null closedBy or a null type gives false through the nullable String equals.
     */
    val closedBySystem
        get() = status == SecondOfferStatus.CLOSED && closedBy?.type.equals("system")

    val isBelpostEmsDelivery: Boolean
        get() = this.belpostDelivery?.isEnabled == true

    // возвращает дату, когда истечёт таймер
    val nextUpTimerEndDate: Date
        get() {
            // Example: with nextUpSecondsLeft of 90, the end is set 90 000 ms after this first
            // read; a null value counts as zero, so the end is the time of the read itself.
            if (nextUpTimerEnd == null) {
                nextUpTimerEnd =
                    Date(Date().time + (nextUpSecondsLeft?.times(1000) ?: 0))
            }
            return nextUpTimerEnd!!
        }

}

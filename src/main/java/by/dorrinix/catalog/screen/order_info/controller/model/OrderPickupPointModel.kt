/*
 * Epoxy row describing a pickup point for an order: its comment, address, map link, delivery time,
 * storage term, phone links, weekly hours and the customer's contact details. bind fills the
 * holder's views from the model attributes every time. It resets the phone list and day labels
 * first, so nothing from an earlier binding survives on a recycled holder. Taps on the map link
 * and on phone numbers are routed back into the holder, which starts the map screen or the dialer.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.os.Build
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.core.format.ShopWorkweekFormatter
import by.dorrinix.ui.base.ViewHolderModel
import androidx.core.content.ContextCompat
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import by.dorrinix.catalog.screen.pickup_point_map.PickupPointMapActivity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.order.product.OrderDeliveryContactEntity
import pickup.point.PickupPointEntity
import by.dorrinix.core.utils.Plurals
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.show
import java.util.Date

@EpoxyModelClass
abstract class OrderPickupPointModel : EpoxyModelWithHolder<OrderPickupPointModel.PickupPointHolder>() {

    @EpoxyAttribute
    @JvmField var pickupPoint: PickupPointEntity? = null
    @EpoxyAttribute
    @JvmField var dateFrom: Date? = null
    @EpoxyAttribute
    @JvmField var dateTo: Date? = null
    @EpoxyAttribute
    @set:JvmSynthetic lateinit var contact: OrderDeliveryContactEntity

    override fun bind(holder: PickupPointHolder) {
        // A null or empty comment hides both the comment label and its text view together;
        // otherwise both are shown.
        if (pickupPoint?.comment.isNullOrEmpty()) {
            holder.deliveryComment.gone()
            holder.pickupPointComment.gone()
        } else {
            holder.deliveryComment.show()
            holder.pickupPointComment.show()
            holder.pickupPointComment.text = pickupPoint?.comment
        }
        holder.pickupPointAddress.text = holder.context.getString(
            R.string.delivery_full_formatted,
            pickupPoint?.town,
            pickupPoint?.address
        )
        holder.pickupPointMap.setOnClickListener { holder.showPickupPointOnMap(pickupPoint) }

        // The exact time window is shown only when both dates are set; if either is null, the text
        // falls back to the point's deliveryDays.
        if (dateFrom != null && dateTo != null) {
            holder.pickupPointDelivery.text = DeliveryTextFormatter.formatPickupPointTime(holder.context, dateFrom!!, dateTo!!)
        } else {
            holder.pickupPointDelivery.text = DeliveryTextFormatter.formatPickupUpToTime(holder.context, pickupPoint?.deliveryDays)
        }
        // A missing storeTerm counts as 1; the three resources are the plural forms named one, two
        // and five, and Plurals chooses among them for the given number.
        holder.pickupPointStoreTerms.text = Plurals.formatPlural(holder.context, pickupPoint?.storeTerm ?: 1,
                R.string.pickup_point_delivery_time_one,
                R.string.pickup_point_delivery_time_two,
                R.string.pickup_point_delivery_time_five
        )
        // Phone views are added anew on each bind, so the old ones are removed first, or a
        // recycled holder would list earlier numbers again.
        holder.pickupPointPhones.removeAllViews()

        pickupPoint?.phones?.forEach { phone ->
            val linkPhone = TextView(holder.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setTextAppearance(R.style.LightSubheading1Primary)
                } else {
                    setTextAppearance(holder.context, R.style.LightSubheading1Primary)
                }
                setTextColor(ContextCompat.getColor(holder.context, R.color.blue_a400))
                // ANDing with the inverted flag clears only the underline bit and keeps the other
                // paint flags as they were.
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                // Falls back to the raw number when it can't be formatted
                val e164PhoneNumber: String = try {
                    val e164 = PhoneNumberUtils.formatNumberToE164(phone, "BY")
                    PhoneNumberUtils.formatNumber(e164, "BY")
                } catch (e: Exception) {
                    phone ?: ""
                }
                text = e164PhoneNumber
                // The dialer gets the same formatted text that is displayed, or the raw number
                // when formatting failed.
                setOnClickListener { holder.callPhone(e164PhoneNumber) }
            }
            holder.pickupPointPhones.addView(linkPhone)
        }

        // Every day label is cleared first because a workweek list shorter than seven entries
        // leaves the remaining days untouched.
        listOf(holder.mondayTime, holder.tuesdayTime, holder.wednesdayTime, holder.thursdayTime,
                holder.fridayTime, holder.saturdayTime, holder.sundayTime).forEach { it.text = "" }
        val workWeekList = pickupPoint?.workweek?.workWeekList ?: emptyList()
        // Entries map by position, index 0 to Monday through 6 to Sunday; any entry at index 7 or
        // later is written into mondayTime, so the last such entry is what Monday shows.
        workWeekList.forEachIndexed { index, workday ->
            val timeView = when (index) {
                0 -> holder.mondayTime
                1 -> holder.tuesdayTime
                2 -> holder.wednesdayTime
                3 -> holder.thursdayTime
                4 -> holder.fridayTime
                5 -> holder.saturdayTime
                6 -> holder.sundayTime
                else -> holder.mondayTime
            }
            timeView.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
        }

        holder.userName.text = contact.userName
        holder.userEmail.text = contact.userEmail
        // A null phone becomes an empty string and then goes through the same BY-region
        // formatting, with the unformatted value kept if formatting throws.
        val userPhone = contact.userPhone ?: ""
        val formattedUserPhone: String = try {
            val e164 = PhoneNumberUtils.formatNumberToE164(userPhone, "BY")
            PhoneNumberUtils.formatNumber(e164, "BY")
        } catch (e: Exception) {
            userPhone
        }
        holder.userPhone.text = formattedUserPhone
    }

    override fun getDefaultLayout(): Int = R.layout.order_pickup_point_view

    /**
     * Each view is a delegated lookup by id from ViewHolderModel; the holder also starts the map
     * and dialer activities from its context.
     */
    class PickupPointHolder : ViewHolderModel() {
        val deliveryComment by viewById<TextView>(R.id.delivery_comment)
        val pickupPointComment by viewById<TextView>(R.id.pickup_point_comment)
        val pickupPointAddress by viewById<TextView>(R.id.pickup_point_address)
        val pickupPointMap by viewById<View>(R.id.pickup_point_map)
        val pickupPointDelivery by viewById<TextView>(R.id.pickup_point_delivery)
        val pickupPointStoreTerms by viewById<TextView>(R.id.pickup_point_store_terms)
        val pickupPointPhones by viewById<LinearLayout>(R.id.pickup_point_phones)
        val userName by viewById<TextView>(R.id.user_name)
        val userEmail by viewById<TextView>(R.id.user_email)
        val userPhone by viewById<TextView>(R.id.user_phone)
        val mondayTime by viewById<TextView>(R.id.monday_time)
        val tuesdayTime by viewById<TextView>(R.id.tuesday_time)
        val wednesdayTime by viewById<TextView>(R.id.wednesday_time)
        val thursdayTime by viewById<TextView>(R.id.thursday_time)
        val fridayTime by viewById<TextView>(R.id.friday_time)
        val saturdayTime by viewById<TextView>(R.id.saturday_time)
        val sundayTime by viewById<TextView>(R.id.sunday_time)

        /**
         * Opens the point on the map screen (case 22 of the merged CartItemClickListener). With a
         * null point, every extra is put as null.
         */
        fun showPickupPointOnMap(entity: PickupPointEntity?) {
            val targetIntent = Intent(context, PickupPointMapActivity::class.java)
            targetIntent.putExtra("name", entity?.name)
            targetIntent.putExtra("price", entity?.deliveryPrice)
            targetIntent.putExtra("latitude", entity?.latitude)
            targetIntent.putExtra("longitude", entity?.longitude)
            context.startActivity(targetIntent)
        }

        /**
         * Opens the dialer with the number (case 23 of the merged CartItemClickListener). For
         * "12345" the URI is "tel:12345". ACTION_DIAL only opens the dialer without placing a
         * call, and FLAG_ACTIVITY_NEW_DOCUMENT opens it as a separate task.
         */
        fun callPhone(formattedNumber: String) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", formattedNumber)))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            context.startActivity(intent)
        }
    }
}

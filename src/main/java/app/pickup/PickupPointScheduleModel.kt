/*
 * Shows the opening hours of a pickup point in seven day rows. bind first clears every row, then
 * writes the formatted hours for each workweek entry into the row at its index. The holder
 * supplies the row views by id through viewById. pickupPoint is lateinit, so it must be set before
 * the model is bound.
 */
package app.pickup

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.ShopWorkweekFormatter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import pickup.point.PickupPointEntity

abstract class PickupPointScheduleModel : EpoxyModelWithHolder<PickupPointScheduleModel.ScheduleHolder>() {

    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var pickupPoint: PickupPointEntity

    override fun bind(holder: ScheduleHolder) {
        // The list index picks the row: 0 is Monday through 6 is Sunday. A null workweek or an
        // empty list leaves every row empty.
        listOf(holder.mondayTime, holder.tuesdayTime, holder.wednesdayTime, holder.thursdayTime,
                holder.fridayTime, holder.saturdayTime, holder.sundayTime).forEach { it.text = "" }
        pickupPoint.workweek?.workWeekList.orEmpty().forEachIndexed { index, workday ->
            when (index) {
                // For example, a list of five entries fills Monday to Friday, and Saturday and
                // Sunday stay empty.
                0 -> holder.mondayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
                1 -> holder.tuesdayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
                2 -> holder.wednesdayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
                3 -> holder.thursdayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
                4 -> holder.fridayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
                5 -> holder.saturdayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
                6 -> holder.sundayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
                else -> holder.mondayTime.text = ShopWorkweekFormatter.getWorkdayHoursText(holder.context, workday)
            }
        }
    }


    /**
     * Each field finds its TextView by id in the bound view.
     */
    class ScheduleHolder : ViewHolderModel() {
        val mondayTime: TextView by viewById(R.id.monday_time)
        val tuesdayTime: TextView by viewById(R.id.tuesday_time)
        val wednesdayTime: TextView by viewById(R.id.wednesday_time)
        val thursdayTime: TextView by viewById(R.id.thursday_time)
        val fridayTime: TextView by viewById(R.id.friday_time)
        val saturdayTime: TextView by viewById(R.id.saturday_time)
        val sundayTime: TextView by viewById(R.id.sunday_time)
    }

    override fun getDefaultLayout(): Int = R.layout.pickup_point_schedule_view
}

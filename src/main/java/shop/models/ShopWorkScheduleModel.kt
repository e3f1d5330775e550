/*
 * Epoxy item showing a shop's weekly hours, with one text row per weekday. bind resets all seven
 * rows, then maps each schedule entry to its weekday's row. For each entry it writes either a
 * formatted from–till range or a fixed holiday or round-the-clock label.
 */
package shop.models

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopWorkweek
import by.dorrinix.catalog.core.backend.entity.shop.ShopWorkweekType
import by.dorrinix.catalog.core.backend.entity.shop.WorkdayType
import by.dorrinix.catalog.core.format.DateFormatter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.catalog.core.backend.entity.shop.parseTimeOfDay
import ui.context.contextOf

@EpoxyModelClass
abstract class ShopWorkScheduleModel : EpoxyModelWithHolder<ShopWorkScheduleModel.ShopWorkScheduleHolder>() {

    @EpoxyAttribute(DoNotHash)
    lateinit var schedule: List<ShopWorkweek>

    override fun getDefaultLayout(): Int {
        return R.layout.shop_work_schedule_holder
    }

    override fun bind(holder: ShopWorkScheduleHolder) {
        // Every row is cleared first, then only days listed in schedule are written. If a day
        // appears twice, the later entry wins.
        listOf(
            holder.mondayTime, holder.tuesdayTime, holder.wednesdayTime, holder.thursdayTime,
            holder.fridayTime, holder.saturdayTime, holder.sundayTime
        ).forEach { it.text = "" }
        schedule.forEach {
            // Days other than the seven weekdays map to null and are skipped, leaving their row
            // blank.
            val view: TextView? = when (it.day) {
                WorkdayType.MONDAY -> holder.mondayTime
                WorkdayType.TUESDAY -> holder.tuesdayTime
                WorkdayType.WEDNESDAY -> holder.wednesdayTime
                WorkdayType.THURSDAY -> holder.thursdayTime
                WorkdayType.FRIDAY -> holder.fridayTime
                WorkdayType.SATURDAY -> holder.saturdayTime
                WorkdayType.SUNDAY -> holder.sundayTime
                else -> null
            }
            if (view == null) return@forEach
            // The context is fetched for each entry and used only for the label strings.
            val context = holder.contextOf()
            // Working days show the opening hours, other types a fixed label
            val text = when (it.type) {
                // hours stays empty unless from and till are both present and both parse.
                // runCatching turns a parse exception into null, so one bad time, such as an
                // unparsable from, blanks the row instead of crashing bind.
                ShopWorkweekType.WORKING_HOURS -> {
                    var hours = ""
                    if (it.from != null && it.till != null) {
                        val from = it.from?.let { f -> runCatching { parseTimeOfDay(f) }.getOrNull() }
                        val till = it.till?.let { t -> runCatching { parseTimeOfDay(t) }.getOrNull() }
                        if (from != null && till != null) {
                            // Both times are formatted the same way and joined by an em dash with
                            // a space on each side.
                            hours = DateFormatter.formatTime(from) + " \u2014 " + DateFormatter.formatTime(till)
                        }
                    }
                    hours
                }
                ShopWorkweekType.HOLIDAY -> context.getString(R.string.label_work_holiday)
                ShopWorkweekType.OPEN_24H -> context.getString(R.string.label_work_nonstop)
                else -> ""
            }
            view.text = text
        }
    }

    /**
     * Row views for Monday through Sunday; bind reaches them only through the reset list and the
     * day mapping above.
     */
    class ShopWorkScheduleHolder : ViewHolderModel() {

        val mondayTime by viewById<TextView>(R.id.monday_time)
        val tuesdayTime by viewById<TextView>(R.id.tuesday_time)
        val wednesdayTime by viewById<TextView>(R.id.wednesday_time)
        val thursdayTime by viewById<TextView>(R.id.thursday_time)
        val fridayTime by viewById<TextView>(R.id.friday_time)
        val saturdayTime by viewById<TextView>(R.id.saturday_time)
        val sundayTime by viewById<TextView>(R.id.sunday_time)
    }
}

/*
 * Renders a pickup point's weekly opening hours into seven day labels of an Epoxy row. ButterKnife
 * fills the holder's week list in Monday-to-Sunday order, and bind writes each formatted workday
 * into the label at the same index.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.widget.TextView

import butterknife.BindViews

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.ShopFormatter
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.payment.feature.base.baseHolderContext
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class PickupPointScheduleModel : EpoxyModelWithHolder<PickupPointScheduleModel.PickupPointScheduleHolder>() {

    /**
     * Must be set before bind, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var pickupPoint: PickupPointEntity

    /**
     * Holders are recycled, so clearing first matters: with five workdays, Saturday and Sunday
     * would otherwise keep text from an earlier row.
     */
    override fun bind(holder: PickupPointScheduleHolder) {
        // A null workweek or list leaves every label empty. Index picks the label directly, so the list must
        // hold at most seven entries, Monday first.
        holder.week.forEach { it.text = "" }
        pickupPoint.workweek
            ?.workWeekList
            ?.forEachIndexed { index, workday ->
                holder.week[index].text = ShopFormatter.getWorkHoursText(holder.baseHolderContext, workday)
            }
    }

    class PickupPointScheduleHolder : BaseEpoxyHolder() {

        /**
         * The id order fixes the mapping: index 0 is Monday, index 6 is Sunday.
         */
        @BindViews(R.id.monday_time, R.id.tuesday_time, R.id.wednesday_time, R.id.thursday_time, R.id.friday_time, R.id.saturday_time, R.id.sunday_time)
                lateinit var week: List<@JvmSuppressWildcards TextView>
    }
}

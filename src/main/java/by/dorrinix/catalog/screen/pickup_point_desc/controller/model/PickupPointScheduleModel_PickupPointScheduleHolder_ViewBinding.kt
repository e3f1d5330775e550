/*
 * Binds a schedule holder's seven day labels to views inside a row view, and later releases them.
 * The constructor fills week from the ids in Monday-to-Sunday order, so list index matches
 * weekday. unbind may run only once per binding.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

/**
 * [Unbinder] for [PickupPointScheduleModel.PickupPointScheduleHolder] bindings.
 */
class `PickupPointScheduleModel$PickupPointScheduleHolder_ViewBinding`(private var target: PickupPointScheduleModel.PickupPointScheduleHolder?, view: View) : Unbinder {

    init {

        // Each id is required: a missing view throws from findRequiredView, and a view that is not
        // a TextView throws from castView, so the list never comes out shorter than seven.
        target!!.week = Utils.listFilteringNull(
                Utils.castView(Utils.findRequiredView(view, R.id.monday_time, "field 'week'"), R.id.monday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(view, R.id.tuesday_time, "field 'week'"), R.id.tuesday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(view, R.id.wednesday_time, "field 'week'"), R.id.wednesday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(view, R.id.thursday_time, "field 'week'"), R.id.thursday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(view, R.id.friday_time, "field 'week'"), R.id.friday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(view, R.id.saturday_time, "field 'week'"), R.id.saturday_time, "field 'week'", TextView::class.java),
                Utils.castView(Utils.findRequiredView(view, R.id.sunday_time, "field 'week'"), R.id.sunday_time, "field 'week'", TextView::class.java))
    }

    /**
     * A second call finds target already null and throws IllegalStateException.
     */
    override fun unbind() {
        val target = this.target
                ?: throw IllegalStateException("Bindings already cleared.")

        // Cleared before the field so that any later unbind fails fast instead of touching the
        // holder again.
        this.target = null

        // lateinit properties can't be set to null from Kotlin, so the backing field is cleared directly
        PickupPointScheduleModel.PickupPointScheduleHolder::class.java.getField("week").set(target, null)
    }
}

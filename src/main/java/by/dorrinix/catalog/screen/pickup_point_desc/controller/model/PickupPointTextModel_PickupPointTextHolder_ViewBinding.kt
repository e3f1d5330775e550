package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

/**
 * [Unbinder] for [PickupPointTextModel.PickupPointTextHolder] bindings.
 */
class `PickupPointTextModel$PickupPointTextHolder_ViewBinding`(private var target: PickupPointTextModel.PickupPointTextHolder?, view: View) : Unbinder {

    init {

        // Each view is required: a missing id throws, and a view of the wrong type throws from
        // castView. target is a mutable property here, so Kotlin cannot smart-cast it and each
        // line asserts it non-null.
        target!!.header = Utils.castView(Utils.findRequiredView(view, R.id.pickup_point_header, "field 'header'"), R.id.pickup_point_header, "field 'header'", TextView::class.java)
        target!!.pickupPointText = Utils.castView(Utils.findRequiredView(view, R.id.pickup_point_text, "field 'pickupPointText'"), R.id.pickup_point_text, "field 'pickupPointText'", TextView::class.java)
        target!!.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'")
    }

    override fun unbind() {
        // A second unbind throws rather than clearing the fields again.
        val target = this.target
                ?: throw IllegalStateException("Bindings already cleared.")

        // The reference is dropped first. The local copy still lets the three fields below be
        // cleared.
        this.target = null

        // lateinit properties can't be set to null from Kotlin, so the backing fields are cleared directly
        PickupPointTextModel.PickupPointTextHolder::class.java.getField("header").set(target, null)
        PickupPointTextModel.PickupPointTextHolder::class.java.getField("pickupPointText").set(target, null)
        PickupPointTextModel.PickupPointTextHolder::class.java.getField("divider").set(target, null)
    }
}

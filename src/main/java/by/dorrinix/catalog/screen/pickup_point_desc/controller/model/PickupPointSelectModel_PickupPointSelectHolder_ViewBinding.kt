package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

/**
 * [Unbinder] for [PickupPointSelectModel.PickupPointSelectHolder] bindings.
 */
class `PickupPointSelectModel$PickupPointSelectHolder_ViewBinding`(private var target: PickupPointSelectModel.PickupPointSelectHolder?, view: View) : Unbinder {

    init {

        // Throws if the layout lacks select_pickup_point. A null target fails here before any
        // lookup.
        target!!.selectPickupPoint = Utils.findRequiredView(view, R.id.select_pickup_point, "field 'selectPickupPoint'")
    }

    override fun unbind() {
        // A second unbind throws IllegalStateException.
        val target = this.target
                ?: throw IllegalStateException("Bindings already cleared.")

        // Cleared before the field reset, so this binding never releases the holder twice.
        this.target = null

        // lateinit properties can't be set to null from Kotlin, so the backing field is cleared directly
        PickupPointSelectModel.PickupPointSelectHolder::class.java.getField("selectPickupPoint").set(target, null)
    }
}

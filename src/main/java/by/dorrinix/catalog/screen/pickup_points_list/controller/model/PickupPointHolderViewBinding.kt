/*
 * Fills the five TextView fields of a pickup point holder from the row's view and releases them
 * again. Each field is found by its id and cast. A layout missing any of the ids, or holding a
 * non-TextView there, throws while the binding is built. Unbind is allowed once.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

// Named after ButterKnife's binding class convention so that it is found for the holder.
class `PickupPointModel$PickupPointHolder_ViewBinding`(
    target: PickupPointModel.PickupPointHolder,
    view: View
) : Unbinder {
    private var target: PickupPointModel.PickupPointHolder? = target

    init {
        target.pickupPointConditions = Utils.castView(
            Utils.findRequiredView(
                view,
                R.id.pickup_point_conditions,
                "field 'pickupPointConditions'"
            ), R.id.pickup_point_conditions, "field 'pickupPointConditions'",
            TextView::class.java
        )
        target.pickupPointAddress = Utils.castView(
            Utils.findRequiredView(view, R.id.pickup_point_address,
                "field 'pickupPointAddress'"), R.id.pickup_point_address,
            "field 'pickupPointAddress'", TextView::class.java
        )
        // The payments field is bound to the view with id pickup_point_text, not to an id named
        // after payments.
        target.pickupPointPayments =
            Utils.castView(
                Utils.findRequiredView(
                    view,
                    R.id.pickup_point_text,
                    "field 'pickupPointPayments'"
                ), R.id.pickup_point_text, "field 'pickupPointPayments'",
                TextView::class.java
            )
        target.pickupPointStore = Utils.castView(
            Utils.findRequiredView(view, R.id.pickup_point_store,
                "field 'pickupPointStore'"), R.id.pickup_point_store, "field 'pickupPointStore'",
            TextView::class.java
        )
        target.pickupPointCompany = Utils.castView(
            Utils.findRequiredView(
                view, R.id.pickup_point_company,
                "field 'pickupPointCompany'"
            ), R.id.pickup_point_company, "field 'pickupPointCompany'",
            TextView::class.java
        )
    }

    override fun unbind() {
        // A second call finds target null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        // Every field set in init is nulled here, so the holder keeps no reference to the row's
        // views after unbind. A field added to init needs a matching line here.
        target.pickupPointConditions = null
        target.pickupPointAddress = null
        target.pickupPointPayments = null
        target.pickupPointStore = null
        target.pickupPointCompany = null
    }
}

/*
 * Sets the pickup points header holder's header field to the TextView found by id, failing if that
 * view is missing or not a TextView. Unbind clears the field.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

// Named after ButterKnife's binding class convention so that it is found for the holder.
class `HeaderPickupPointsModel$HeaderPickupPointsHolder_ViewBinding`(
    target: HeaderPickupPointsModel.HeaderPickupPointsHolder,
    view: View
) : Unbinder {
    private var target: HeaderPickupPointsModel.HeaderPickupPointsHolder? = target

    init {
        target.header =
            Utils.castView(Utils.findRequiredView(view, R.id.header, "field 'header'"), R.id.header, "field 'header'",
                TextView::class.java
            )
    }

    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")

        // Clearing the target first makes any later unbind throw "Bindings already cleared."
        this.target = null

        target.header = null
    }
}

/*
 * Looks up the delivery town EditText and its surrounding layout view for a
 * DeliveryPickupPointModel holder inside a given root view. The layout is kept as a plain View, so
 * only the town field goes through castView. Both lookups run in the constructor and fail if an id
 * is missing.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.EditText
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

class `DeliveryPickupPointModel$DeliveryPickupPointHolder_ViewBinding`(
    target: DeliveryPickupPointModel.DeliveryPickupPointHolder,
    view: View
) : Unbinder {
    var target: DeliveryPickupPointModel.DeliveryPickupPointHolder? = null

    init {
        this.target = target
        target.deliveryTown = Utils.castView(
            Utils.findRequiredView(view, R.id.delivery_town, "field 'deliveryTown'"), R.id.delivery_town,
            "field 'deliveryTown'", EditText::class.java
        )
        target.deliveryTownLayout = Utils.findRequiredView(view, R.id.delivery_town_layout, "field 'deliveryTownLayout'")
    }

    /**
     * This nulls target first, so calling it twice throws IllegalStateException.
     */
    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.deliveryTown = null
        target.deliveryTownLayout = null
    }
}

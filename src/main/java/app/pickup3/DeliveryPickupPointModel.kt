/*
 * Epoxy model for the pickup point row: it shows the chosen town and forwards taps to callbacks.
 * One callback chooses a pickup point, and the other, inherited from IndexCallback, chooses
 * another town.
 */
package app.pickup3

import android.view.View
import android.widget.EditText
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.IndexCallback
import by.dorrinix.ui.base.ViewHolderModel
import app.delivery.town.DeliveryTownEntity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class DeliveryPickupPointModel : EpoxyModelWithHolder<DeliveryPickupPointModel.DeliveryPickupPointHolder>() {

    @EpoxyAttribute
    @JvmField
    var callbacks: PickupPointCallbacks? = null

    @EpoxyAttribute
    @JvmField
    var addressData: DeliveryTownEntity? = null

    /**
     * Adds pickup point selection to the town index callback.
     */
    interface PickupPointCallbacks : IndexCallback {

        fun onPickupPointSelected()
    }

    class DeliveryPickupPointHolder : ViewHolderModel() {
        val deliveryTown by viewById<EditText>(R.id.delivery_town)
        val deliveryTownLayout by viewById<View>(R.id.delivery_town_layout)
    }

    override fun bind(holder: DeliveryPickupPointHolder) {
        // Copied into locals so the click listeners capture this bind's values.
        val address = addressData
        val listener = callbacks

        // A null address or town string leaves the field empty.
        holder.deliveryTown.setText(address?.townString)

        // Tapping the town opens pickup point selection, while tapping the surrounding layout
        // asks for another town (a missing town is sent as id 0).
        holder.deliveryTown.setOnClickListener {
            listener?.onPickupPointSelected()
        }

        holder.deliveryTownLayout.setOnClickListener {
            listener?.onIndexSelected(address?.townId ?: 0)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_delivery_pickup_point

}

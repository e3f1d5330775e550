/*
 * Shows a select control for a pickup point and reports the point to a listener when the control
 * is tapped.
 */
package app.pickup

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import pickup.point.PickupPointEntity

abstract class PickupPointSelectModel : EpoxyModelWithHolder<PickupPointSelectModel.PickupPointSelectHolder>() {

    @JvmField
    var pickupPoint: PickupPointEntity? = null
    @JvmField
    var listener: PickupPointSelectListener? = null

    override fun bind(holder: PickupPointSelectHolder) {
        // Both values are read at bind time, so later changes to the fields take effect only after
        // the next bind. A null point or listener makes the tap do nothing.
        val point = pickupPoint
        val listener = this@PickupPointSelectModel.listener
        holder.selectPickupPoint.setOnClickListener {
            point?.let { listener?.onPickupPointSelected(it) }
        }
    }


    class PickupPointSelectHolder : ViewHolderModel() {
        val selectPickupPoint: View by viewById(R.id.select_pickup_point)
    }

    override fun getDefaultLayout(): Int = R.layout.pickup_point_select_view

    interface PickupPointSelectListener {
        fun onPickupPointSelected(pickupPoint: PickupPointEntity)
    }
}

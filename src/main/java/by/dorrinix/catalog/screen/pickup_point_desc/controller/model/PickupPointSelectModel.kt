/*
 * Epoxy row whose tap hands its pickup point to a listener. bind copies both properties into
 * locals, so assigning new values later has no effect until the row is bound again.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.view.View

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class PickupPointSelectModel : EpoxyModelWithHolder<PickupPointSelectModel.PickupPointSelectHolder>() {
    /**
     * Nullable, so the row can be built and bound before a point or listener is known.
     */
    var pickupPoint: PickupPointEntity? = null
    var listener: Listener? = null

    override fun bind(holder: PickupPointSelectHolder) {
        // the click handler uses the values present at bind time
        val pickupPoint = pickupPoint
        val listener = listener
        holder.selectPickupPoint.setOnClickListener {
            // A tap does nothing if either value was null at bind time.
            pickupPoint?.let { listener?.onPickupPointSelected(it) }
        }
    }

    class PickupPointSelectHolder : BaseEpoxyHolder() {

        @BindView(R.id.select_pickup_point)
        lateinit var selectPickupPoint: View
    }

    interface Listener {
        fun onPickupPointSelected(pickupPoint: PickupPointEntity)
    }
}

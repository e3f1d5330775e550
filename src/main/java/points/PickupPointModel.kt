/*
 * An Epoxy row that displays one pickup point entity and reports taps on it. On bind it fills five
 * text views from the entity's fields, each through a formatter or a string resource. The
 * hasPayments flag affects only the company label, and the optional listener receives the same
 * entity that was bound.
 */
package points

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.catalog.core.format.PickupPointFormatter
import pickup.point.PickupPointEntity
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class PickupPointModel : EpoxyModelWithHolder<PickupPointModel.PickupPointHolder>() {

    /**
     * This must be set before bind; reading it unset throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var pickupPoint: PickupPointEntity

    @EpoxyAttribute
    @JvmField
    var clickListener: PickupPointClickListener? = null

    @EpoxyAttribute
    @JvmField
    var hasPayments: Boolean = false

    override fun bind(holder: PickupPointHolder) {
        val context = holder.context
        // These local copies are what the click lambda captures, so a tap reports exactly the
        // entity bound here.
        val pickupPoint = this@PickupPointModel.pickupPoint
        val clickListener = this@PickupPointModel.clickListener
        val hasPayments = this@PickupPointModel.hasPayments

        with(holder) {
            pickupPointConditions.text = DeliveryTextFormatter.formatPickupPointDelivery(
                context,
                pickupPoint.deliveryPrice,
                pickupPoint.deliveryDays
            )

            // The town and address fill, in that order, the two format arguments of
            // delivery_full_formatted.
            pickupPointAddress.text =
                    context.getString(R.string.delivery_full_formatted, pickupPoint.town, pickupPoint.address)

            pickupPointPayments.text = PickupPointFormatter.formatPaymentsLabel(context, pickupPoint.payments)

            pickupPointStore.text = PickupPointFormatter.formatStoreTerm(context, pickupPoint.storeTerm)

            // The company label combines the point's name with the model's hasPayments flag and
            // not with the entity's payments list.
            pickupPointCompany.text = PickupPointFormatter.formatPointLabel(
                context,
                pickupPoint.name,
                hasPayments
            )

            // This replaces any listener left by an earlier bind of the reused view. With a null
            // clickListener the row still becomes clickable, but a tap does nothing.
            itemView.setOnClickListener {
                clickListener?.onPickupPointSelected(pickupPoint)
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.pickup_point_view

    /**
     * A caller that wants a tap to select the shown point implements this and passes it as
     * clickListener.
     */
    interface PickupPointClickListener {
        fun onPickupPointSelected(pickupPoint: PickupPointEntity)
    }

    class PickupPointHolder : ViewHolderModel() {
        val pickupPointConditions: TextView by viewById(R.id.pickup_point_conditions)
        val pickupPointAddress: TextView by viewById(R.id.pickup_point_address)
        val pickupPointPayments: TextView by viewById(R.id.pickup_point_text)
        val pickupPointStore: TextView by viewById(R.id.pickup_point_store)
        val pickupPointCompany: TextView by viewById(R.id.pickup_point_company)
    }
}

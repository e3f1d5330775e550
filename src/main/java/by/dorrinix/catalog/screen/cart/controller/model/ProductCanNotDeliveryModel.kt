/*
 * Epoxy model for a delivery warning row. On each bind it picks the alert icon by colorType,
 * colors and fills the message text, and shows or hides the divider. The icon and message are set
 * in both the alert and the null branch, so a recycled holder does not keep the previous message.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import cart2.ColorType
import cart2.ProductCanNotDeliveryEntity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.show

abstract class ProductCanNotDeliveryModel :
    EpoxyModelWithHolder<ProductCanNotDeliveryModel.ProductCanNotDeliveryHolder>() {

    @EpoxyAttribute
    @JvmField var alert: ProductCanNotDeliveryEntity? = null

    @EpoxyAttribute
    @JvmField var canDeliver: Boolean = true

    override fun bind(holder: ProductCanNotDeliveryHolder) {
        val alert = alert
        // canDeliver only controls the divider: true, the default, shows it, and false hides it
        // with gone.
        val isDivider = canDeliver

        // With a null alert, the icon and message are cleared.
        alert?.let { alert ->
            if (alert.colorType == ColorType.ORANGE) {
                // ORANGE gets the orange icon, and any other colorType falls through to the green
                // light icon below.
                holder.alertIcon.setImageResource(R.drawable.ic_alert_orange)
            } else {
                holder.alertIcon.setImageResource(R.drawable.ic_alert_green_light)
            }
            // Unlike the icon, the text color comes from colorType.res for every type.
            holder.deliveryExplain.setTextColor(ContextCompat.getColor(
                holder.context(), alert.colorType.res
            ))
            holder.deliveryExplain.text = alert.message
        } ?: run {
            holder.alertIcon.setImageDrawable(null)
            holder.deliveryExplain.text = null
        }
        if (isDivider) {
            holder.divider.show()
        } else {
            holder.divider.gone()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.product_can_not_delivery_view
    }

    class ProductCanNotDeliveryHolder : ViewHolderModel() {
        val alertIcon by viewById<ImageView>(R.id.alert_icon)
        val deliveryExplain by viewById<TextView>(R.id.delivery_explain)
        val divider by viewById<View>(R.id.divider)
    }
}

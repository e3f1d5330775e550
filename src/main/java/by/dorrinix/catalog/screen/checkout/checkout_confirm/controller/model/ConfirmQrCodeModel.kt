/*
 * Epoxy model for the QR code row that picks an explanation text by delivery type. The
 * deliveryType field is set on the model before binding, and bind writes one of two string
 * resources into qrMessageView, which the matching ViewBinding fills from R.id.qr_message.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ConfirmQrCodeModel : EpoxyModelWithHolder<ConfirmQrCodeModel.ConfirmQrCodeHolder>() {
    @JvmField var deliveryType: DeliveryType? = null

    override fun bind(holder: ConfirmQrCodeHolder) {
        // The two courier types get the courier text; any other type, null included, the pickup point text.
        if (deliveryType == DeliveryType.COURIER || deliveryType == DeliveryType.COURIER_PRIME) {
            // The !! throws NullPointerException if the holder's view was never bound or has
            // already been unbound.
            holder.qrMessageView!!.setText(R.string.qr_code_explain_courier)
        } else {
            holder.qrMessageView!!.setText(R.string.qr_code_explain_pickup_point)
        }
    }

    class ConfirmQrCodeHolder : BaseEpoxyHolder() {
        @BindView(R.id.qr_message)
        @JvmField
        var qrMessageView: TextView? = null
    }
}

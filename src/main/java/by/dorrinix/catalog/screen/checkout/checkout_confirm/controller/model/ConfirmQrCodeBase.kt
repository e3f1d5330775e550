/*
 * Epoxy model that shows a QR code explanation worded for how the order is delivered, choosing
 * between two string resources from deliveryType at bind.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
internal abstract class ConfirmQrCodeBase : EpoxyModelWithHolder<ConfirmQrCodeBase.Holder>() {

    @JvmField
    @EpoxyAttribute
    var deliveryType: DeliveryType? = null

    override fun bind(holder: Holder) {
        // Only COURIER and COURIER_PRIME get the courier text; every other type, and null when the
        // attribute was never set, gets the pickup point text.
        if (deliveryType == DeliveryType.COURIER || deliveryType == DeliveryType.COURIER_PRIME)
            holder.qrMessageView.setText(R.string.qr_code_explain_courier)
        else
            holder.qrMessageView.setText(R.string.qr_code_explain_pickup_point)
    }

    override fun getDefaultLayout(): Int = R.layout.confirm_qr_code_holder

    internal class Holder : ViewHolderModel() {
        val qrMessageView: TextView by viewById(R.id.qr_message)
    }
}

/*
 * Shows one cancel button for an order and passes its clicks to CancelOrderListener.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class OrderCancelModel : EpoxyModelWithHolder<OrderCancelModel.CancelOrderHolder>() {
    @JvmField var listener: CancelOrderListener? = null

    override fun bind(holder: CancelOrderHolder) {
        val listener = this.listener
        holder.cancelOrder.setText(R.string.button_cart_cancel_order)
        // The listener is captured at bind time, so changing it later needs a rebind; with no
        // listener the click is ignored.
        holder.cancelOrder.setOnClickListener { listener?.onCancelClick() }
    }

    override fun getDefaultLayout(): Int = R.layout.order_cancel_view

    interface CancelOrderListener {
        fun onCancelClick()
    }

    class CancelOrderHolder : ViewHolderModel() {
        val cancelOrder: TextView by bind(R.id.cancel_order)
    }
}

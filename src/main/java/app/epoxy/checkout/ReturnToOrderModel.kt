/*
 * Shows a return-to-order text link in an Epoxy list; bind wires the holder's view so taps go to
 * the listener attribute.
 */
package app.epoxy.checkout

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ReturnToOrderModel : EpoxyModelWithHolder<ReturnToOrderModel.ReturnToOrderHolder>() {

    interface ReturnToOrderListener {
        fun onReturnToOrderClick()
    }

    @EpoxyAttribute
    @JvmField
    var listener: ReturnToOrderListener? = null

    override fun bind(holder: ReturnToOrderHolder) {
        // The handler is set on every bind and reads the listener when tapped, so a null listener
        // makes the tap do nothing.
        holder.returnToOrder.setOnClickListener { listener?.onReturnToOrderClick() }
    }

    override fun getDefaultLayout(): Int = R.layout.return_to_order_view

    class ReturnToOrderHolder : ViewHolderModel() {
        internal val returnToOrder: TextView by viewById(R.id.return_to_order)
    }
}

/*
 * Shows one confirm button in an Epoxy list. bind sets the text resource and enabled state from
 * the model's attributes, then sends clicks to the optional ConfirmListener. The holder finds the
 * button by id in the default layout.
 */
package ui.payment

import android.widget.Button
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import ui.util.disable
import ui.util.enable
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ConfirmButtonModel : EpoxyModelWithHolder<ConfirmButtonModel.ConfirmButtonHolder>() {

    @EpoxyAttribute var listener: ConfirmListener? = null
    @EpoxyAttribute var textRes: Int = R.string.button_confirm
    @EpoxyAttribute var enabled: Boolean = true

    override fun bind(holder: ConfirmButtonHolder) {
        // The listener is read once per bind. If it is null, a click handler is still set but does
        // nothing.
        val clickListener = listener
        with(holder.payButton) {
            val isEnabled: Boolean = enabled
            setText(textRes)
            if (isEnabled) enable() else disable()
        }
        holder.payButton.setOnClickListener {
            clickListener?.onConfirm()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.button_view

    class ConfirmButtonHolder : ViewHolderModel() {

        val payButton: Button by viewById(R.id.pay_button)
    }

    interface ConfirmListener {

        fun onConfirm()
    }
}

/*
 * Epoxy model for a single action button whose label, active look and click callback come from its
 * attributes.
 */
package by.dorrinix.payment.feature.choose_payment.controller.model

import android.widget.Button
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.KotlinEpoxyHolder
import by.dorrinix.ui.extensions.activate
import by.dorrinix.ui.extensions.deactivate
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ButtonModel : EpoxyModelWithHolder<ButtonModel.ButtonHolder>() {

    /**
     * DoNotHash keeps these attributes out of the model's equality, so changing only them does not
     * make Epoxy see the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: Listener? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var textRes: Int = R.string.button_confirm

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var isActive: Boolean = true

    override fun bind(holder: ButtonHolder) {
        val text = textRes
        val activeState = isActive
        // The click lambda captures this local copy, so it keeps the listener held at bind time.
        val listener = listener

        holder.payButton.setText(text)
        if (activeState) holder.payButton.activate() else holder.payButton.deactivate()
        holder.payButton.setOnClickListener {
            listener?.onButtonClick()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.button_view
    }

    class ButtonHolder : KotlinEpoxyHolder() {

        val payButton: Button by bind(R.id.pay_button)
    }

    interface Listener {

        fun onButtonClick()
    }
}

/*
 * Draws one selectable cancel reason as a radio row and reports taps through the listener with the
 * bound reason. Whether the radio is checked comes only from selected on each bind; the model
 * keeps no selection of its own.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class CancelReasonModel : EpoxyModelWithHolder<CancelReasonModel.CancelReasonHolder>() {

    @EpoxyAttribute @JvmField
    var selected: Boolean = false

    // The generated row's setModel stands in for the setter.
    @EpoxyAttribute @set:JvmName("assignModel")
    lateinit var model: CancelReason

    @EpoxyAttribute
    lateinit var listener: CancelReasonListener

    /**
     * Built once per model, it reads listener and model at tap time, so both must be assigned
     * before the first tap.
     */
    private val clickListener = View.OnClickListener { listener.onReasonClick(model) }

    override fun bind(holder: CancelReasonHolder) {
        with(holder) {
            itemView.setOnClickListener(clickListener)
            // The row and the radio button share one handler, so a tap on either reports the same
            // reason.
            radioButton.setOnClickListener(clickListener)
            radioButton.isChecked = selected
            // A null text clears the label.
            cancelReason.text = model.text
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_cancel_reason

    class CancelReasonHolder : ViewHolderModel() {
        internal val cancelReason: TextView by bind(R.id.cancel_reason)
        internal val radioButton: RadioButton by bind(R.id.radioReasonForView)
    }

    interface CancelReasonListener {
        fun onReasonClick(reason: CancelReason)
    }
}

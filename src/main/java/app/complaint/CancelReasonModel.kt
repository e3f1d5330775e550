/*
 * One selectable complaint reason. The row and its radio button share a click listener that passes
 * the bound Complaint to the listener. The checked and hidden flags set the radio state and
 * whether the divider shows.
 */
package app.complaint

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.complaint.Complaint
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class CancelReasonModel : EpoxyModelWithHolder<CancelReasonModel.CancelReasonHolder>() {

    lateinit var model: Complaint

    lateinit var listener: CancelReasonListener

    var hidden: Boolean = false

    var checked: Boolean = false

    /**
     * The lambda reads model and listener at click time, so it reports whatever values they hold
     * when the tap happens.
     */
    private val clickListener = View.OnClickListener {
        listener.onReasonSelected(model)
    }

    override fun getDefaultLayout() = R.layout.view_cancel_reason


    override fun bind(holder: CancelReasonHolder) =
            holder.run {
                // hidden controls only the divider; the rest of the row stays visible.
                divider.visibility = if (!hidden) View.VISIBLE else View.GONE

                // Both the row and the radio button report the same selection. The radio state
                // itself comes only from checked, so it changes on the next bind.
                itemView.setOnClickListener(clickListener)
                radioButton.setOnClickListener(clickListener)
                radioButton.isChecked = checked
                cancelReason.text = model.text
            }

    class CancelReasonHolder : ViewHolderModel() {
        internal val cancelReason by viewById<TextView>(R.id.cancel_reason)
        internal val radioButton by viewById<RadioButton>(R.id.radioReasonForView)
        internal val divider by viewById<View>(R.id.divider)
    }

    interface CancelReasonListener {
        fun onReasonSelected(complaint: Complaint)
    }
}

/*
 * Epoxy model for the timeslot selection row that styles itself in one of three states from the
 * timeslot and enabled fields and sends taps to an optional TimeslotListener. A null timeslot
 * shows the choose header, decorated and clickable when enabled, plain and with no listener set
 * when not. A chosen timeslot shows its formatted date and time.
 */
package app.timeslot

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model.delivery.TimeSlotEntity
import app.text.TextStyles
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TimeslotPickerModel : EpoxyModelWithHolder<TimeslotPickerModel.TimeslotPickerHolder>() {

    var timeslot: TimeSlotEntity? = null
    var enabled: Boolean = false
    var listener: TimeslotListener? = null

    override fun bind(holder: TimeslotPickerHolder) {
        val timeslot = timeslot
        val enabled = enabled
        val listener = listener
        // An enabled row with no timeslot still reports a tap, passing null, so the listener has
        // to handle null.
        if (timeslot == null && enabled) {
            holder.layout.setBackgroundResource(R.drawable.bg_payment_normal)
            holder.timeslotText.setText(R.string.timeslot_choose_header)
            TextStyles.setTextDecorated(holder.timeslotText)
            holder.timeslotText.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.black_disabled))
            holder.layout.setOnClickListener { listener?.onTimeslotSelected(timeslot) }
        } else if (timeslot == null) {
            // Disabled empty state: this branch sets the unavailable background and no click
            // listener.
            holder.layout.setBackgroundResource(R.drawable.bg_payment_unavailable)
            holder.timeslotText.setText(R.string.timeslot_choose_header)
            TextStyles.clearTextDecoration(holder.timeslotText)
            holder.timeslotText.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.black_primary))
        } else {
            holder.layout.setBackgroundResource(R.drawable.bg_payment_normal)
            // delivery_full_formatted gets two format arguments, date first and then time.
            holder.timeslotText.text = ViewUtils.getContext(holder).getString(R.string.delivery_full_formatted,
                    timeslot.date, timeslot.time)
            TextStyles.setTextDecorated(holder.timeslotText)
            holder.timeslotText.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.black_primary))
            holder.layout.setOnClickListener { listener?.onTimeslotSelected(timeslot) }
        }
    }

    /**
     * Receives the bound timeslot, or null when the tap comes from the enabled empty state.
     */
    interface TimeslotListener {
        fun onTimeslotSelected(timeslot: TimeSlotEntity?)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_timeslot_picker
    }

    class TimeslotPickerHolder : ViewHolderModel() {
        val layout: View by viewById(R.id.timeslot_layout)
        val timeslotText: TextView by viewById(R.id.timeslot)
    }
}

/*
 * Epoxy model for a timeslot warning row that picks its icon, text colour and message from two
 * fields set before binding. The error flag selects red or orange styling, and minutesLeft only
 * matters when error is true.
 */
package app.timeslot

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TimeslotErrorModel : EpoxyModelWithHolder<TimeslotErrorModel.TimeslotErrorHolder>() {

    var error: Boolean = false
    var minutesLeft: Int = 0

    override fun bind(holder: TimeslotErrorHolder) {
        // Copies the fields into locals once, so every branch below reads the same values.
        val error = error
        val minutesLeft = minutesLeft
        if (error) {
            holder.icon.setImageResource(R.drawable.ic_alert_red)
            holder.message.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.discount_color))
            // Under five minutes, for example minutesLeft 3 or the default 0, gets the _min
            // message, while 5 or more gets the plain one.
            if (minutesLeft < 5) {
                holder.message.setText(R.string.error_timeslot_address_unavailable_min)
            } else {
                holder.message.setText(R.string.error_timeslot_address_unavailable)
            }
        } else {
            holder.icon.setImageResource(R.drawable.ic_alert_orange)
            holder.message.setTextColor(ContextCompat.getColor(ViewUtils.getContext(holder), R.color.pumpkin_orange))
            holder.message.setText(R.string.error_timeslot_address_not_selected)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_timeslot_error
    }

    class TimeslotErrorHolder : ViewHolderModel() {
        val icon: ImageView by viewById(R.id.error_icon)
        val message: TextView by viewById(R.id.error_message)
    }
}

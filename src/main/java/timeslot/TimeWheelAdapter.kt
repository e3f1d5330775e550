/*
 * Wheel adapter for time slots that uses the same row inflation and ViewHolder-in-tag reuse as the
 * day wheel. With textSide fixed at 1, its text is start-aligned. The text color shows whether a
 * slot can be chosen: black when enabled, grey otherwise.
 */
package timeslot

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.delivery.TimeSlotEntity
import by.dorrinix.catalog.R
import androidx.core.content.ContextCompat
import wheel.BaseWheelAdapter

class TimeWheelAdapter(val context: Context) : BaseWheelAdapter<TimeSlotEntity>() {
    val textSide: Int = 1 // 1 aligns the text to the start, 2 to the end

    override fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.view_timeslot, null).apply {
                holder.textView = findViewById(R.id.text_view)
                tag = holder
            }
        } else {
            view = convertView
            // The tag cast only works for views this adapter inflated.
            holder = view.tag as ViewHolder
        }

        when (textSide) {
            1 -> holder.textView.gravity = Gravity.START
            2 -> holder.textView.gravity = Gravity.END
        }

        val timeSlotEntity = getItem(position)
        val timeSlotText = timeSlotEntity?.time ?: ""
        holder.textView.text = timeSlotText

        // A null item counts as disabled, so it shows as empty grey text.
        val isTimeEnable = timeSlotEntity?.isEnable ?: false

        // Color is set in both branches because a reused row would otherwise keep the previous
        // slot's color.
        if (isTimeEnable) {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.black_primary))
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.charcoal_grey_disabled))
        }

        return view
    }

    class ViewHolder {
        lateinit var textView: TextView
    }
}

/*
 * Wheel adapter that writes each delivery day's text into a view_timeslot row. A row is inflated
 * only when no recycled view is given, and reused rows find their TextView through a ViewHolder
 * kept in the view tag. With textSide fixed at 2, every row is end-aligned.
 */
package timeslot

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.catalog.R
import delivery.DeliveryTimeslotsDayEntity
import wheel.BaseWheelAdapter

class DayWheelAdapter(val context: Context) : BaseWheelAdapter<DeliveryTimeslotsDayEntity>() {
    val textSide: Int = 2 // 1 aligns the text to the start, 2 to the end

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
            // A recycled view must come from this adapter, since its tag is cast to ViewHolder.
            holder = view.tag as ViewHolder
        }

        when (textSide) {
            1 -> holder.textView.gravity = Gravity.START
            2 -> holder.textView.gravity = Gravity.END
        }

        // A null item shows an empty row.
        holder.textView.text = getItem(position)?.text ?: ""
        return view
    }

    class ViewHolder {
        lateinit var textView: TextView
    }
}

/*
 * Revalidates the courier time whenever an entry of the time spinner is selected. When the
 * selection is cleared, nothing happens, and an item that is not a Time throws on the cast.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import android.view.View
import android.widget.AdapterView
import by.dorrinix.catalog.core.backend.entity.delivery.Time

class TimeSelectedListener(val activity: AddDeliveryOrderActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        activity.validateCourierTime(parent.adapter.getItem(position) as Time)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

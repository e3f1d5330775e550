/*
 * Turns the date chosen in the courier date picker into the form's date text and
 * courierDateMillis, then revalidates the currently selected courier time.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import android.app.DatePickerDialog
import android.widget.DatePicker
import by.dorrinix.catalog.core.backend.entity.delivery.Time
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import java.util.Calendar

class DeliveryDateSetListener(
    val activity: AddDeliveryOrderActivity
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val selectedDate = Calendar.getInstance()
        // Only year, month and day are set, so the hour and minute stay at the current time and
        // end up in courierDateMillis.
        selectedDate.set(year, month, dayOfMonth)
        activity.dateView.setText(DeliveryTextFormatter.formatBeautifulDate(selectedDate.time))
        activity.courierDateMillis = selectedDate.timeInMillis
        activity.validateCourierTime(activity.timeView.selectedItem as Time)
    }
}

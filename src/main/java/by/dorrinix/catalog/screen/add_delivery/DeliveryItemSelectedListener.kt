/*
 * Recomputes the price through the activity each time the selection changes. Clearing the
 * selection does nothing.
 */
package by.dorrinix.catalog.screen.add_delivery

import android.view.View
import android.widget.AdapterView

class DeliveryItemSelectedListener(
    val activity: AddDeliveryActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        this.activity.recalculatePrice()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}

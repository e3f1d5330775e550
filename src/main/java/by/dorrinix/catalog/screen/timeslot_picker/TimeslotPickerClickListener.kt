/*
 * Click handler for the timeslot picker buttons. Action 0 only animates the picker out; any other
 * action reads the adapter item at the wheel's current position, puts it under "timeslot" in a
 * result Intent with RESULT_OK, then closes.
 */
package by.dorrinix.catalog.screen.timeslot_picker

import android.app.Activity
import android.content.Intent
import android.view.View
import app.model.delivery.TimeSlotEntity

class TimeslotPickerClickListener(val activity: TimeslotPickerActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // action 0 closes the picker, any other action returns the selected timeslot
        when (action) {
            0 -> activity.animateOutAndClose()
            else -> {
                // The cast throws ClassCastException if the adapter item at that position is not a
                // TimeSlotEntity.
                val timeslot = activity.timeAdapter.getItem(activity.timeWheel.currentPosition) as TimeSlotEntity
                val resultData = Intent().apply {
                    putExtra("timeslot", timeslot)
                }
                // The result is set before closing so the caller receives it when the activity
                // finishes.
                activity.setResult(Activity.RESULT_OK, resultData)
                activity.animateOutAndClose()
            }
        }
    }
}

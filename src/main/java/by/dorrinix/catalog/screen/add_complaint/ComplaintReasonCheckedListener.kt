/*
 * Makes the complaint screen's four reason buttons behave as a single choice: checking any one
 * clears all four, then sets the checked one back on; unchecking does nothing.
 */
package by.dorrinix.catalog.screen.add_complaint

import android.widget.CompoundButton

class ComplaintReasonCheckedListener(
    val target: AddComplaintActivity,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(listener: CompoundButton, isChecked: Boolean) {
        val activity = target

        if (isChecked) {
            activity.reasonOneView.isChecked = false
            activity.reasonTwoView.isChecked = false
            activity.reasonThreeView.isChecked = false
            activity.reasonFourView.isChecked = false

            // The tapped button may be among the four just cleared, so it is checked again here.
            listener.isChecked = true
        }
    }
}

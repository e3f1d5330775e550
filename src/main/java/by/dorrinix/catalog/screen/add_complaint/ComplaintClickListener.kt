/*
 * Routes clicks on the complaint screen: action 0 sends the complaint, and any other action
 * toggles a row's radio button.
 */
package by.dorrinix.catalog.screen.add_complaint

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

class ComplaintClickListener(
    private val activity: AddComplaintActivity, private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> this.activity.sendComplaint()
            else -> {
                // The clicked view must be a ViewGroup whose second child is a RadioButton, or the
                // casts throw.
                val radioButton = (view as ViewGroup).getChildAt(1) as RadioButton
                radioButton.toggle()
            }
        }
    }
}

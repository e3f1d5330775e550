/*
 * Turns a click on a filter row or its checkbox into a checked-state callback. A row click reports
 * the opposite of the box's current state. A checkbox click reports the state that the click's own
 * toggle has already set.
 */
package ui.filter

import android.view.View
import ui.filter.CheckImageModel.CheckImageHolder
import ui.filter.CheckImageModel.CheckedChangeListener

internal class CheckClickListener(private val listener: CheckedChangeListener?, private val holder: CheckImageHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 is used for the row, any other value for the checkbox itself
        when (position) {
            0 -> {
                listener?.onCheckedChange(!holder.checkBox.isChecked)
            }
            else -> {
                listener?.onCheckedChange(holder.checkBox.isChecked)
            }
        }
    }
}

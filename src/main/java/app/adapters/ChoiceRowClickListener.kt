/*
 * Routes clicks on a choice row: kind 0, the row body, toggles and selects only a row that is not
 * already selected, while any other kind selects directly.
 */
package app.adapters

import android.view.View

class ChoiceRowClickListener(private val holder: SingleChoiceAdapter.ChoiceViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (holder.adapter.selectedPosition != holder.adapterPosition) {
                    holder.radioButton.toggle()
                    holder.select()
                }
            }
            else -> holder.select()
        }
    }
}

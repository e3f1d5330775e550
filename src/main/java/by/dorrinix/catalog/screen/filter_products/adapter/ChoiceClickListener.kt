/*
 * Routes clicks on a choice row to its view holder. A tap on the row area first flips the
 * checkbox. A tap on the checkbox itself, which the framework has already toggled, only records
 * the new state.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.view.View

class ChoiceClickListener(private val viewHolder: NumberRangeAdapter.MultipleChoiceViewHolder, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            MODE_VIEW_CLICKED -> {
                viewHolder.checkbox.toggle()
                viewHolder.toggleSelection()
            }
            else -> viewHolder.toggleSelection()
        }
    }

    companion object {
        const val MODE_CHECKBOX_CLICKED = 1
        const val MODE_VIEW_CLICKED = 0
    }
}

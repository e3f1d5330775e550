/*
 * Reports a choice row click through onSwitchClicked; action 0 toggles the checkbox first, and
 * other actions leave it untouched.
 */
package catalog.comparison

import android.view.View

internal class ToggleClickListener(
    private val action: Int,
    private val owner: ProductComparisonAdapter.ChoiceViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.checkBox.toggle()
                owner.onSwitchClicked()
            }
            else -> {
                owner.onSwitchClicked()
            }
        }
    }
}

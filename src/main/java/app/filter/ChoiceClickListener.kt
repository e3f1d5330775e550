/*
 * Calls onSelected with the entity's position, but only for a choice that isn't already checked
 * and only when a listener is set.
 */
package app.filter

import android.view.View

class ChoiceClickListener(private val entity: ChoiceSingleModel.Entity,
                          private val listener: ChoiceSingleModel.ChoiceListener?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!entity.isChecked && listener != null) {
            listener.onSelected(entity.position)
        }
    }
}

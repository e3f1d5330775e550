/*
 * Handles clicks on the "with delivery" row and posts WithDeliveryChangedEvent carrying the
 * checkbox's resulting state.
 */
package app.evlador

import android.view.View
import eventbus.EventBus
import events2.WithDeliveryChangedEvent

class ToggleClickListener(
    private val holder: GarroNiaAdapter.CheckboxHolder,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 is a click on the row, so it toggles the box first. Any other index means the
        // checkbox toggled itself, so only its state is read.
        when (index) {
            0 -> {
                holder.checkBox.toggle()
                EventBus.post(WithDeliveryChangedEvent(holder.checkBox.isChecked))
            }
            else -> {
                EventBus.post(WithDeliveryChangedEvent(holder.checkBox.isChecked))
            }
        }
    }
}

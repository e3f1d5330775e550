/*
 * Turns a drag-dismiss callback into a cancel request: whatever the drag direction, it calls the
 * presenter's onCancelClick.
 */
package by.dorrinix.catalog.screen.configurations_switch

import app.futured.hauler.DragDirection

class ActivityCallback(
    private val activity: ConfigurationsSwitchActivity
) : (DragDirection) -> Unit {

    override fun invoke(it: DragDirection) {
        activity.presenter.onCancelClick()
    }
}

/*
 * Finishes the chart activity with a fade animation on any drag event, ignoring its direction.
 */
package by.dorrinix.catalog.screen.chart

import ui.extensions.finishWithFadeAnimation

class HaulerShowHandler(private val activity: ChartActivity) : (app.futured.hauler.DragDirection) -> Unit {

    override fun invoke(event: app.futured.hauler.DragDirection) {
        finishWithFadeAnimation(activity)
    }
}

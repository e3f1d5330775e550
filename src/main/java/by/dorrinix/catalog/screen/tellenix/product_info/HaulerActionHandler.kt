package by.dorrinix.catalog.screen.tellenix.product_info

import app.futured.hauler.DragDirection
import ui.extensions.finishWithFadeAnimation

/**
 * Whatever DragDirection is passed, the screen closes with the transition.
 */
class HaulerActionHandler(private val activity: TellenixProductInfoActivity) : (DragDirection) -> Unit {
    override fun invoke(action: DragDirection) {
        finishWithFadeAnimation(activity)
    }
}

package by.dorrinix.catalog.screen.tellenix.product_info

import app.futured.hauler.DragDirection as a_2
import ui.extensions.finishWithFadeAnimation

/**
 * Whatever a_2 is passed, the screen closes with the transition.
 */
class HaulerActionHandler(private val activity: TellenixProductInfoActivity) : (a_2) -> Unit {
    override fun invoke(action: a_2) {
        finishWithFadeAnimation(activity)
    }
}

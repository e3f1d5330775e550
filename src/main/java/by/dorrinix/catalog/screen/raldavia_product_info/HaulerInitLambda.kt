/*
 * Closes the activity through finishDismissed whenever invoked with a drag direction, whichever
 * direction it is.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import app.futured.hauler.DragDirection
import navigation.ActivityTransitions

class HaulerInitLambda(val activity: RaldaviaProductInfoActivity) : (DragDirection) -> Unit {
    override fun invoke(direction: DragDirection) {
        ActivityTransitions.finishDismissed(activity)
    }
}

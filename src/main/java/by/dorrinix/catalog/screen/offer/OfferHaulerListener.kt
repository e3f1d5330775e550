/*
 * Closes the offer activity through the drag-dismiss transition whenever a drag is reported,
 * whatever its direction.
 */
package by.dorrinix.catalog.screen.offer

import app.futured.hauler.DragDirection
import navigation.ActivityTransitions

class OfferHaulerListener(private val activity: OfferActivity) : Function1<DragDirection, Unit> {
    override fun invoke(it: DragDirection) {
        ActivityTransitions.finishOnDragDismiss(activity)
    }
}

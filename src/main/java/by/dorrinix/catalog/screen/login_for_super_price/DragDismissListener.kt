/*
 * Finishes the login activity with the drag transition when the hauler layout reports a drag
 * dismissal, whatever the direction.
 */
package by.dorrinix.catalog.screen.login_for_super_price

import app.futured.hauler.DragDirection
import navigation.ActivityTransitions

class DragDismissListener(private val activity: LoginForLanriLiaActivity) : Function1<DragDirection, Unit> {
    override fun invoke(dragEvent: DragDirection) {
        ActivityTransitions.finishWithDrag(activity)
    }
}

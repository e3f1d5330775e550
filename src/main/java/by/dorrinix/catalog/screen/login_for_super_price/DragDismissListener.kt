package by.dorrinix.catalog.screen.login_for_super_price

import app.futured.hauler.DragDirection as a_2
import navigation.ActivityTransitions

class DragDismissListener(private val activity: LoginForLanriLiaActivity) : Function1<a_2, Unit> {
    /**
     * The drag event is not read, and every dismiss finishes with the drag transition and no
     * result.
     */
    override fun invoke(dragEvent: a_2) {
        ActivityTransitions.finishWithDrag(activity)
    }
}

/*
 * Sets the empty header holder's title field to the TextView found in the row's view and clears it
 * again. Unbind may run only once.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

// Named after ButterKnife's binding class convention so that it is found for the holder.
class `HeaderEmptyPointsModel$HeaderEmptyPointsHolder_ViewBinding`(
    target: HeaderEmptyPointsModel.HeaderEmptyPointsHolder,
    view: View
) : Unbinder {
    private var target: HeaderEmptyPointsModel.HeaderEmptyPointsHolder? = target

    init {
        // Throws if the view has no child with this id or it is not a TextView, naming the field
        // in the message.
        target.emptyDescriptionTitle = Utils.castView(
            Utils.findRequiredView(
                view,
                R.id.empty_description_title,
                "field 'emptyDescriptionTitle'"
            ), R.id.empty_description_title, "field 'emptyDescriptionTitle'",
            TextView::class.java
        )
    }

    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")

        // Clearing the target first makes any later unbind hit the exception above.
        this.target = null

        target.emptyDescriptionTitle = null
    }
}

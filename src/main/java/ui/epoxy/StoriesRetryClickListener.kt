package ui.epoxy

import android.view.View
import ui.util.gone

/**
 * The stories row's retry button: hides the row's error view and loads the stories again into
 * [target]'s view (case 23 of the merged CheckoutConfirmClickListener).
 */
class StoriesRetryClickListener(val target: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val holder = target as StoriesEpoxyModel.StoriesEpoxyHolder
        gone(holder.error)
        holder.stories.refresh()
    }
}

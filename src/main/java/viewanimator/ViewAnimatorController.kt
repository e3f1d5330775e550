package viewanimator

import android.app.Activity
import android.view.View
import android.widget.ViewAnimator
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Switches the ViewAnimator [animatorId], found in the activity, the fragment's view or the given
 * view (the first one given), to one of its children.
 */
class ViewAnimatorController(
    private val activity: Activity?,
    private val fragment: Fragment?,
    private val view: View?,
    @IdRes private val animatorId: Int
) {

    private val animator: ViewAnimator?
        get() = activity?.findViewById(animatorId)
            ?: fragment?.view?.findViewById(animatorId)
            ?: view?.findViewById(animatorId)

    /** Shows the child with id [childId]; a child already shown is left as it is. */
    fun showChild(@IdRes childId: Int) {
        val animator = animator ?: return
        val index = animator.indexOfChild(animator.findViewById(childId))
        if (index >= 0 && animator.displayedChild != index) {
            animator.displayedChild = index
        }
    }
}

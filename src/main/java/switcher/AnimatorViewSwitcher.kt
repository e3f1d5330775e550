package switcher

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment

/**
 * Shows one view of a ViewAnimator found by [animatorId] in the activity, the fragment's view or
 * the given root view (the first of them that is set). The view may sit deeper than the
 * animator's children: the child holding it is displayed, and on the way down the view is made
 * visible and its siblings hidden.
 */
class AnimatorViewSwitcher(
    private val activity: Activity?,
    private val fragment: Fragment?,
    private val root: View?,
    private val animatorId: Int
) {

    private fun animator(): ViewAnimator? = when {
        activity != null -> activity.findViewById(animatorId)
        fragment != null -> fragment.view?.findViewById(animatorId)
        else -> root?.findViewById(animatorId)
    }

    fun showViewWithId(id: Int) {
        val animator = animator() ?: return
        var view: View = animator.findViewById(id) ?: return
        while (view.parent !== animator) {
            val parent = view.parent as? ViewGroup ?: return
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                child.visibility = if (child === view) View.VISIBLE else View.GONE
            }
            view = parent
        }
        val index = animator.indexOfChild(view)
        if (animator.displayedChild != index) {
            animator.displayedChild = index
        }
    }
}

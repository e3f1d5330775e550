/*
 * Finds views through whichever host was supplied, trying the activity first, then the fragment's
 * view, then the root view. It switches a ViewAnimator container to a given child. findView throws
 * IllegalStateException when none of the three can be used.
 */
package app.ui

import android.app.Activity
import android.view.View
import android.widget.ViewAnimator
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

class ViewHost(
    val activity: Activity? = null,
    val fragment: Fragment? = null,
    val rootView: View? = null,
    @IdRes val containerId: Int
) {
    fun showChild(@IdRes childId: Int) {
        val container = findView<ViewAnimator>(containerId)
        val childView = findView<View>(childId)
        // displayedChild is written only when the child's index differs from the one currently
        // shown.
        if (container.displayedChild != container.indexOfChild(childView)) {
            container.displayedChild = container.indexOfChild(childView)
        }
    }

    fun <T : View> findView(@IdRes id: Int): T {
        if (activity != null) {
            return activity.findViewById(id)
        }
        // The fragment counts only while its view exists; otherwise the lookup falls through to
        // rootView.
        if (fragment != null && fragment.view != null) {
            return fragment.requireView().findViewById(id)
        }
        if (rootView != null) {
            return rootView.findViewById(id)
        }
        throw IllegalStateException("You should provide valid activity, fragment or view.")
    }
}

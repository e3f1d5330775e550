/*
 * Switches a ViewAnimator to whichever of its children is passed in; only the animator argument is
 * kept.
 */
package by.dorrinix.catalog.util

import android.app.Activity
import android.view.View
import android.widget.ViewAnimator

import androidx.fragment.app.Fragment

class ViewDirector(
    activity: Activity?,
    fragment: Fragment?,
    view: View?,
    private val animator: ViewAnimator
) {

    fun showView(view: View) {
        // Skips the set when the view already shows, avoiding a needless switch.
        if (animator.displayedChild != animator.indexOfChild(view)) {
            animator.displayedChild = animator.indexOfChild(view)
        }
    }

}

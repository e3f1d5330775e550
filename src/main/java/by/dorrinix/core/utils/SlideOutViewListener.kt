package by.dorrinix.core.utils

import android.animation.Animator
import android.view.View
import by.dorrinix.catalog.ui.view.animation.AnimatorListener

/**
 * Hides the view once its slide-out animation ends.
 */
class SlideOutViewListener(private val view: View) : AnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}

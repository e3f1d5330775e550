/*
 * Listens to a CircularConditionView animation. At the start it resets the view to condition 0's
 * colors and a zero angle; at the end it refreshes the view from its condition. Both callbacks
 * request a new layout.
 */
package app.ui.animation

import android.view.animation.Animation
import app.animation.AnimationRepeatListener
import by.dorrinix.catalog.ui.view.condition.CircularConditionView

class CircularConditionAnimationListener(private val view: CircularConditionView) : AnimationRepeatListener() {

    override fun onAnimationEnd(animation: Animation?) {
        view.updateFromCondition()
        view.requestLayout()
    }

    override fun onAnimationStart(animation: Animation?) {
        view.currentInnerColor = view.getInnerColorForCondition(0)
        view.currentOuterColor = view.getOuterColorForCondition(0)
        view.currentAngle = 0f
        view.requestLayout()
    }
}

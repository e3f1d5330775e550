/*
 * Moves one edge of a view to follow a ValueAnimator's Int value.
 */
package app.peltedor.player

import android.animation.ValueAnimator
import android.view.View

class BarAnimationUpdater(
    val startOffset: Int,
    val animatedBar: View,
    val owner: BarOwner
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (owner.isRightAligned()) {
            animatedBar.right = animation?.animatedValue as Int
        } else {
            val pr = animation?.animatedValue as Int
            // The left edge moves opposite to the value: with startOffset 100 and a value of 30,
            // left becomes 70.
            animatedBar.left = startOffset - pr
        }
    }
}

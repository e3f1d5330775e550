/*
 * Removes a StoryItemView from its owner's container when an animation ends. When the animation
 * starts, the child first gets the chance to prepare for removal.
 */
package app.peltedor.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ChildRemoveListener(
    private val child: StoryItemView,
    private val owner: LayerProvider
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = child.prepareRemoval()

    override fun onAnimationEnd(animation: Animator) {
        owner.container.removeView(child)
    }
}

/*
 * When the animation starts, begins the drawable's 600 ms transition and shows the ThumbnailView's
 * overlay view. The other callbacks are inherited from ThumbnailView.BaseAnimatorListener.
 */
package app.peltedor.player

import android.animation.Animator
import android.graphics.drawable.TransitionDrawable
import android.view.View

class TransitionStartListener(
    private val transition: TransitionDrawable,
    private val owner: ThumbnailView
) : ThumbnailView.BaseAnimatorListener() {
    override fun onAnimationStart(animation: Animator) = with(owner) {
        transition.startTransition(600)
        ThumbnailView.getOverlayView(this).visibility = View.VISIBLE
    }
}

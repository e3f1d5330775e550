/*
 * When the thumbnail fade ends, sets it GONE and resets alpha to 1 so it is opaque if shown again.
 */
package app.peltedor.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideAnimatorListener(private val layer: PeltedorLayerView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        layer.thumbnailView.visibility = View.GONE
        layer.thumbnailView.alpha = 1f
    }
}

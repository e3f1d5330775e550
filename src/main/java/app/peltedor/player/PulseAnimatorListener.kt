/*
 * When the pulse animation ends, eases the view back in one 200 ms decelerating set. Its scale
 * returns from the current values to 1, while a 0-to-1 animator feeds a color listener going from
 * g().a to f().a on the background gradient. Other animator callbacks do nothing.
 */
package app.peltedor.player

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator

internal class PulseAnimatorListener(
    private val layerHost: PeltedorLayerHost,
    private val view: View
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        val inactiveColor = layerHost.peltedorLayer.f().a
        val activeColor = layerHost.peltedorLayer.g().a

        val background = view.background
        // A non-gradient background yields null, which is handed to the color listener.
        val gradientDrawable = if (background is GradientDrawable) background else null
        val buttonColorAnimator = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            duration = 200

            playTogether(
                ValueAnimator.ofFloat(0f, 1f)?.apply {
                    addUpdateListener(
                        ColorAnimatorUpdateListener(ArgbEvaluator(), activeColor, inactiveColor, gradientDrawable, 1)
                    )
                },
                ObjectAnimator.ofFloat(view, "scaleY", view.scaleY, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", view.scaleX, 1f)
            )
        }
        buttonColorAnimator.start()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}

/*
 * When an animation starts, fills the optional gradient background with a fixed color and gives it
 * a border stroke; the other callbacks do nothing.
 */
package app.peltedor.player

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import peltedor.config.PaletteColor
import kotlin.math.ceil

internal class BorderColorAnimatorListener constructor(
    private val background: GradientDrawable?,
    private val color: Int,
    private val layer: PeltedorLayerHost
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        background?.setColor(color)
        if (background != null) {
            // The border width is rounded up, so a width of 1.2 becomes a 2-pixel stroke.
            val width: Int = ceil(
                layer.borderWidth
            ).toInt()
            // This local shadows the constructor's color, which was already used as the fill; an
            // explicit border color wins, otherwise theme "Dark" picks COLOR_424242 and any other
            // theme COLOR_E0E0E0.
            val color: Int = (layer.peltedorLayer.borderColor ?: (if (layer.peltedorLayer.theme() == "Dark") {
                PaletteColor.COLOR_424242
            } else {
                PaletteColor.COLOR_E0E0E0
            }).toPeltedorColor()).value
            background.setStroke(width, color)
        }
    }
}

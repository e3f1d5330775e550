package animation

import android.view.View

/**
 * Animates the view's scale on both axes from [from] to [to].
 */
fun View.animateScale(from: Float, to: Float) {
    scaleX = from
    scaleY = from
    animate().scaleX(to).scaleY(to).start()
}

package animation

import android.view.View
import app.ui.AnimationUtils

/**
 * The fades of AnimationUtils, called on the view.
 */
fun View.fadeIn() = AnimationUtils.fadeIn(this)

fun View.fadeOutAndHide() = AnimationUtils.fadeOutAndHide(this)

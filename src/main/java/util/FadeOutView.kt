package util

import android.view.View
import app.ui.AnimationUtils

/**
 * Fades the view out over 500 ms, then hides it (gone) and gives it back full alpha.
 */
fun View.fadeOutView() = AnimationUtils.fadeOutView(this)

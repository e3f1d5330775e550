package views

import android.content.res.ColorStateList
import android.view.View

/** Colours the view's background through its tint, keeping the background's shape. */
fun View.setBackgroundByBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

package ui.util

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.visible() {
    visibility = View.VISIBLE
}

/** The colour resource under this context's theme. */
@ColorInt
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

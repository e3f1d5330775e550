package extensions

import android.view.View
import androidx.annotation.DrawableRes
import ui.extensions.setBackgroundResourcePreservePadding

/**
 * Sets a background drawable and keeps the view's own padding.
 */
fun View.setBackgroundRes(@DrawableRes resId: Int) = setBackgroundResourcePreservePadding(this, resId)

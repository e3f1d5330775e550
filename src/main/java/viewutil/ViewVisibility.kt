package viewutil

import android.view.View

/**
 * Whether the view is on screen: it and every parent are visible (a field inside a hidden section
 * is not displayed).
 */
fun View.isDisplayed(): Boolean = isShown

package extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Shows or hides a floating action button with its own scale animation.
 */
fun FloatingActionButton.showButton() = show()

fun FloatingActionButton.hideButton() = hide()

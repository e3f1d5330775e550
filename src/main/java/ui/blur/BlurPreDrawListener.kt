/*
 * Runs the owner's blur before each frame and returns true so that drawing proceeds.
 */
package ui.blur

import android.view.ViewTreeObserver

internal class BlurPreDrawListener(
    private val owner: BlurController
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        owner.blur()
        return true
    }
}

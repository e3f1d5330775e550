/*
 * A listener for a PopupHost: c makes its content view visible, and d restores full opacity and
 * clears the host's fadeAnimator.
 */
package app.dispatch

import android.view.View
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.a0

class PopupTransitionListener(val owner: PopupHost) : a0() {
    override fun c() {
        owner.contentView.visibility = View.VISIBLE
        (owner.contentView.parent as? View)?.let { ViewCompat.h_2.c(it) }
    }

    override fun d() {
        owner.contentView.alpha = 1f
        owner.fadeAnimator!!.e(null)
        owner.fadeAnimator = null
    }
}

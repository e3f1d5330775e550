/*
 * Shows the host's popup window anchored to its content view, then either fades that content in
 * from zero opacity or shows it at once, keeping the running animator in the host's fadeAnimator.
 */
package app.dispatch

import android.view.View
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.a0

class ShowPopupRunnable(val owner: PopupHost) : Runnable {
    override fun run() {
        val h = owner
        // 55 = Gravity.TOP | Gravity.FILL_HORIZONTAL
        h.popupWindow.showAtLocation(h.contentView, 55, 0, 0)
        h.fadeAnimator?.b()
        val group = h.rootGroup
        // Fading needs animationEnabled, a non-null rootGroup and a true result from
        // ViewCompat.g_2.c. Otherwise the content is shown immediately at full opacity.
        val shouldFade = h.animationEnabled && group != null && ViewCompat.g_2.c(group)
        if (shouldFade) {
            h.contentView.alpha = 0f
            val anim = ViewCompat.animate(h.contentView).apply { a(1f) }
            h.fadeAnimator = anim
            // This inline listener matches PopupTransitionListener, except that its c does not
            // touch the parent view.
            anim.e(object : a0() {
                override fun c() {
                    owner.contentView.visibility = View.VISIBLE
                }

                override fun d() {
                    owner.contentView.alpha = 1f
                    owner.fadeAnimator!!.e(null)
                    owner.fadeAnimator = null
                }
            })
        } else {
            h.contentView.alpha = 1f
            h.contentView.visibility = View.VISIBLE
        }
    }
}

/*
 * Runs a list of p0_2 animators as one group. start() hands each animator the shared delay, the
 * interpolator and one shared AnimatorGroupListener, then calls g() on it, and that listener
 * reports the group's outcome to listener. The running flag stops start() and cancel() from acting
 * twice. It is cleared by cancel() or once every animator has reported d().
 */
package animation

import android.view.animation.Interpolator
import androidx.core.view.p0_2
import androidx.core.view.q0_2
import kotlin.jvm.internal.a0

class AnimatorGroup {

    val animators = ArrayList<p0_2>()

    /**
     * -1 means "not set". start() passes the delay on only when it is zero or more.
     */
    var startDelay = -1L
    var interpolator: Interpolator? = null
    var listener: q0_2? = null

    var running = false

    // Passes the first c() and, once every animator has reported d(), a single d() on to [listener].
    inner class AnimatorGroupListener : a0() {
        var endCount = 0
        var cancelled = false

        override fun d() {
            endCount ++
            if (endCount == animators.size) {
                listener?.d()
                // Resetting here lets the same shared listener count a later run from zero and
                // pass on its first c() again.
                endCount = 0
                cancelled = false
                running = false
            }
        }

        override fun c() {
            if (cancelled) return
            cancelled = true
            listener?.c()
        }
    }

    val animatorListener = AnimatorGroupListener()

    fun start() {
        if (running) return

        animators.forEach {
            if (startDelay >= 0) it.c(startDelay)
            if (interpolator != null) {
                it.d(interpolator!!)
            }
            it.e(animatorListener)
            it.g()
        }
        running = true
    }

    fun cancel() {
        if (!running) return
        animators.forEach { it.b() }
        running = false
    }

}

/*
 * Shrinks a pressed view to 95% and scales it back, using two shared Runnable instances run on a
 * main-thread Handler. The down task records the view's hash code in scaledViewHashes. The up task
 * only restores views found in that set, so a release without a finished press leaves the view
 * alone. The scroll listener cancels a pending down task when scrolling starts, and scrolling
 * stays true until the list is idle.
 */
package animation2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import animation.animateScale
import java.lang.ref.WeakReference

object PressScaleHelper {

    class PressUpTask: Runnable {
        /**
         * Held weakly so a queued task does not keep the view alive; a collected view makes run
         * return early.
         */
        var view: WeakReference<View>? = null
        override fun run() {
            val v = view?.get()
            if (v == null || !scaledViewHashes.contains(v.hashCode())) return
            scaledViewHashes.remove(v.hashCode())
            v.animateScale(0.95f, 1f)
        }
    }

    class PressDownTask: Runnable {
        var view: WeakReference<View>? = null
        override fun run() {
            val v = view?.get() ?: return
            scaledViewHashes.add(v.hashCode())
            v.animateScale(1.0f, 0.95f)
        }
    }

    var scrolling = false
    val pressDownTask = PressDownTask()
    val pressUpTask = PressUpTask()
    val handler = Handler(Looper.getMainLooper())
    val pressedViews = ArrayList<RecyclerView>()
    val scaledViewHashes = HashSet<Int>()

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    scrolling = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                    handler.removeCallbacks(pressDownTask)
                    scrolling = true
                }
            }
        }
    }

}

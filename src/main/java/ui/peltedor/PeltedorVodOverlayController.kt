/*
 * Controls an overlay container drawn over a story player. show fades the container in and starts
 * the PeltedorDelayedAction chain that later fades and hides it. Assigning peltedorGroupItem runs
 * VodGroupItemObserver, which for Vod groups builds a seek overlay and stores it in seekOverlay.
 * The seek overlay adds up seek steps and picks which direction indicator shows; the delayed
 * action reads and resets that state when the container hides. All scheduling goes through one
 * main-looper handler.
 */
package ui.peltedor

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import by.dorrinix.catalog.R
import app.layout.binding.FragmentShopOrderBinding
import el.getDrawableCompat
import qi.isRtl
import tracking.StorylyTracker

internal class PeltedorVodOverlayController(

    container: FrameLayout,

    peltedorTracker: StorylyTracker

) {

    val container: ViewGroup = container

    val storyTracker: StorylyTracker = peltedorTracker

    /**
     * Set by VodGroupItemObserver and read by PeltedorDelayedAction.
     */
    var seekOverlay: VodSeekOverlayHolder? = null

    /**
     * Bound to the main looper, so every delayed action touches views on the UI thread.
     * PeltedorDelayedAction shares this same handler.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Starts as null; each assignment runs VodGroupItemObserver.afterChange.
     */
    internal var peltedorGroupItem by VodGroupItemObserver(this)

    fun show() {
        // Cancels any pending hide, so each call restarts the full fade-in, 1200 ms wait and
        // fade-out cycle.
        handler.removeCallbacksAndMessages(null)
        container.run {
            animate().cancel()
            // Alpha is reset to 0 so the fade-in always starts from fully transparent.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(400)
                .withEndAction(
                    PeltedorDelayedAction(
                        this@PeltedorVodOverlayController,
                        0
                    )
                )
        }
    }

    open class OverlayContainerHolder(container: RelativeLayout) {

        val container: ViewGroup = container

    }

    /**
     * Inner class, so updateSeek can read the outer controller's peltedorGroupItem.
     */
    inner class VodSeekOverlayHolder(

        context: Context,

        binding: FragmentShopOrderBinding

    ) : OverlayContainerHolder(binding.rootGroup as RelativeLayout) {

        val binding: FragmentShopOrderBinding = binding

        var seekStartTime = 0L

        /**
         * Grows in steps of 10 while seeks keep the same direction.
         */
        var seekCount = 0

        /**
         * Null means no seek is in progress since the last reset.
         */
        var lastSeekForward: Boolean? = null

        /**
         * Sets the top drawables for both indicators. In RTL layouts the left and right arrows
         * swap between the two text views.
         */
        init {
            container.also {
                val forwardImage = getDrawableCompat(context, R.drawable.st_vod_fast_forward_right)
                val backwardImage = getDrawableCompat(context, R.drawable.st_vod_fast_forward_left)

                (binding.extra as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    if (it.isRtl()) forwardImage else backwardImage,
                    null,
                    null
                )

                (binding.secondary as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    if (it.isRtl()) backwardImage else forwardImage,
                    null,
                    null
                )
            }
        }

        /**
         * Example: a first forward call sets count 10 and captures the start time. A second
         * forward call makes count 20. A backward call then resets count to 10 and flips the
         * direction, keeping the start time.
         */
        fun updateSeek(forward: Boolean) {
            if (lastSeekForward == null) {
                seekCount = 10
                seekStartTime = peltedorGroupItem?.selectedStory?.currentTime ?: 0L
                lastSeekForward = forward
            } else {
                if (lastSeekForward == forward) {
                    seekCount += 10
                } else {
                    seekCount = 10
                }
                lastSeekForward = forward
            }
        }

        fun showSeekIndicator(forward: Boolean) {
            // Only one indicator is ever visible: the secondary view for forward, the extra view
            // for backward.
            if (forward) {
                (binding.secondary as TextView).visibility = View.VISIBLE
                (binding.extra as TextView).visibility = View.GONE
            } else {
                (binding.secondary as TextView).visibility = View.GONE
                (binding.extra as TextView).visibility = View.VISIBLE
            }
        }

    }

}

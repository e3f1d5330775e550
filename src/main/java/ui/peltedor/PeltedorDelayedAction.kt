/*
 * Moves the overlay container through its hide sequence, chosen by actionType. Type 0 waits 1200
 * ms and schedules type 1, which fades the container to alpha 0 over 400 ms and then runs type 2.
 * Type 2 hides the container and, if a seek overlay exists, reports one seek event and resets the
 * seek state. The chain starts from the controller's show().
 */
package ui.peltedor

import android.view.View
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import tracking.StorylyEvent

internal class PeltedorDelayedAction(

    private val owner: PeltedorVodOverlayController,

    private val actionType: Int

) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> {
                // Clears every pending handler callback first, so only one hide countdown is ever
                // queued.
                owner.handler.removeCallbacksAndMessages(null)
                owner.handler.postDelayed(PeltedorDelayedAction(owner, 1), 1200L)
            }
            1 -> {
                // Cancels any running animation, such as the fade-in from show, before fading out.
                owner.container.animate().cancel()
                owner.container.animate()
                    .alpha(0f)
                    .setDuration(400L)
                    .withEndAction(PeltedorDelayedAction(owner, 2))
            }
            else -> {
                // Any type other than 0 or 1 runs this final step.
                owner.container.visibility = View.GONE

                // The seek event is sent whenever a seek overlay exists, whether or not a seek
                // happened.
                owner.seekOverlay?.also {
                    owner.storyTracker.trackEvent(
                        StorylyEvent.IVodSeeked,
                        owner.peltedorGroupItem,
                        owner.peltedorGroupItem?.selectedStory,
                        attrs = buildJsonObject {
                            put("current_time", it.seekStartTime)
                            // The target is start minus count when the last seek went backward,
                            // and start plus count otherwise. For example, start 5000 with count
                            // 30 backward gives 4970.
                            put("target_time", if (it.lastSeekForward == false) it.seekStartTime - it.seekCount else it.seekStartTime + it.seekCount)
                        }
                    )

                    // Resetting lastSeekForward to null makes the next updateSeek capture a fresh
                    // start time.
                    it.seekStartTime = 0L
                    it.seekCount = 0
                    it.lastSeekForward = null
                }
            }
        }
    }

}

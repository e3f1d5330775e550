/*
 * Polls the player every 200 ms. It reports values from the player to onTimeUpdated, adds 200 ms
 * to sessionTime while u() returns true, and then reposts itself on the progress handler.
 */
package app.peltedor.player

class ProgressTickRunnable(private val owner: VideoLayerView) : Runnable {
    override fun run() {
        with(owner) {
            onTimeUpdated(
                player?.r(),
                player?.B()
            )
            // A null player compares as not true, so sessionTime advances only for a non-null
            // player.
            if (player?.u() == true) {
                sessionTime += 200L
                onSessionTimeUpdated(sessionTime)
            }
            // reschedules itself every 200 ms
            VideoLayerView.getProgressHandler(this).postDelayed(this@ProgressTickRunnable, 200L)
        }
    }
}

package by.dorrinix.catalog.util

import android.os.Handler
import java.util.concurrent.TimeUnit

/**
 * Runs an action now and then once a second on the creating thread's Looper, until cancel(); the
 * no-argument kind of DelayedTask.
 */
class RepeatingTask : Runnable {
    // Handler() binds to the calling thread's Looper, so construct this on a thread that has one.
    private val handler = Handler()
    private val delayMillis: Long = TimeUnit.SECONDS.toMillis(1)
    var payload: Function0<*>? = null

    /**
     * Runs the payload at once, then posts this after delay. With the 1000 ms default, restart(f)
     * calls f at 0 s, 1 s, 2 s and so on.
     */
    fun schedule(delay: Long) {
        // A zero or negative delay stops repetition instead of posting.
        if (delay <= 0) {
            cancel()
            return
        }
        payload?.invoke()
        handler.postDelayed(this, delay)
    }

    fun restart(f: Function0<*>) {
        // Cancelling first leaves a single pending post after a restart.
        cancel()
        payload = f
        schedule(delayMillis)
    }

    fun cancel() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        // Re-posts itself after each run, so it repeats until cancel().
        schedule(delayMillis)
    }
}

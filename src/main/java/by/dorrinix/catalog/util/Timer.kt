/*
 * Repeats a callback once per second on a Handler: start runs it at once and posts this Runnable,
 * and each run invokes the stored callback and reposts itself.
 */
package by.dorrinix.catalog.util

import android.os.Handler

import java.util.concurrent.TimeUnit

/**
 * Calls the given callback right away and then every [periodMillis].
 */
class Timer : Runnable {
    private var callback: (() -> Unit)? = null

    private val periodMillis: Long = TimeUnit.SECONDS.toMillis(1)

    /**
     * Handler() binds to the constructing thread's looper, so the timer must be built on a looper
     * thread.
     */
    private val handler: Handler = Handler()

    fun start(callback: () -> Unit) {
        // Drops pending runs so a repeated start never leaves two chains posted.
        handler.removeCallbacks(this)
        this.callback = callback
        callback()
        scheduleNext(periodMillis)
    }

    private fun scheduleNext(delay: Long) {
        if (delay <= 0) {
            handler.removeCallbacks(this)
        } else {
            handler.postDelayed(this, delay)
        }
    }

    override fun run() {
        callback?.invoke()
        scheduleNext(periodMillis)
    }
}

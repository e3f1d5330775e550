/*
 * Wraps one of three jobs in one Runnable, chosen by the constructor used and recorded in kind.
 * The no-argument form repeats a stored function on its own Handler. schedule or restart runs the
 * function at once and posts this task. Each run then invokes it again and reposts after
 * delayMillis until cancel removes the callback. The other two forms only pass their stored
 * objects and delay to calls made in run.
 */
package by.dorrinix.catalog.util

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import java.util.concurrent.TimeUnit
import xn.a4_2
import xn.b5_2
import xn.e5_2
import xn.n_2
import xn.v4_2

class DelayedTask: Runnable {
    private val target: Any
    // 0: repeating handler task, 1 and 2: measurement tasks
    private val kind: Int
    var payload : Any? = null
    private val delayMillis: Long

    internal constructor(appMeasurement: v4_2, bundle: Bundle, delay: Long) {
        kind = 1
        target = appMeasurement
        payload = bundle
        delayMillis = delay
    }

    internal constructor(service: e5_2, activityInfo: b5_2, delay: Long) {
        kind = 2
        payload = service
        target = activityInfo
        delayMillis = delay
    }

    constructor() {
        kind = 0
        target = Handler()
        delayMillis = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * A zero or negative delay stops the repeat instead of posting. Any other delay runs the
     * function immediately, and the first repeat follows after that delay.
     */
    fun schedule(delay: Long) {
        if(delay <= 0) {
            cancel()
            return
        }

        (payload as Function0<*>?)?.invoke()

        (target as Handler).postDelayed(this, delay)
    }

    /**
     * Cancels first so that only one pending post of this task exists, then schedules at the
     * one-second default set by the no-argument constructor.
     */
    fun restart(f: Function0<*>) {
        cancel()

        payload = f

        schedule(delayMillis)
    }

    fun cancel() {
        (target as Handler).removeCallbacks(this)
    }

    override fun run() {
        when (kind) {
            1 -> {
                val measurement = target as v4_2
                val bundle = payload as Bundle?

                if (TextUtils.isEmpty(measurement.a.p().n())) {
                    // This call is made only when the string read through measurement.a is null or
                    // empty; otherwise a debug line is logged instead.
                    measurement.t(bundle, 0, delayMillis)
                } else {
                    val logger = measurement.a.C
                    a4_2.k(logger)
                    logger.E.a("Using developer consent only; google app id found")
                }
            }
            2 -> {
                val service = payload as e5_2
                val activityInfo = target as b5_2

                // The call order is kept as is: m is passed the delay, then service.e is cleared,
                // then the client calls run.
                service.m(activityInfo, false, delayMillis)

                service.e = null

                val client = service.a.t()
                client.h()
                client.i()
                client.t(n_2(client, 6, null))

                return
            }
            else -> {
                // 0
                (payload as Function0<*>?)?.invoke()

                (target as Handler).postDelayed(this, delayMillis)
            }
        }
    }
}

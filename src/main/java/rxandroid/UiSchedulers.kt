package rxandroid

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler of the main (UI) thread.
 */
object UiSchedulers {
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}

/*
 * Runs a PhotoFilesQuery callable on the io scheduler and keeps its observer in companion state
 * that all instances share. SyncObserver restarts that work on each content change. Under a lock
 * on the companion, it disposes the running observer if it is still live and subscribes again. The
 * result is dropped by an empty consumer, and errors go to RxJava's default error consumer.
 */
package app.sync

import android.content.Context
import android.database.ContentObserver
import media.PhotoFile
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.internal.observers.ConsumerSingleObserver

class DataSyncManager(val context: Context) {
    companion object {
        var subscription: ConsumerSingleObserver<*>? = null
        var dirty = false
        val updates = BehaviorSubject.create<List<PhotoFile>>()
        var cachedItems: ArrayList<*>? = null
        val ID_PROJECTION = arrayOf("_id")
    }

    fun subscribe() {
        val single = SingleFromCallable(PhotoFilesQuery(this))
            .subscribeOn(Schedulers.io())
        val observer = ConsumerSingleObserver<Any>(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
        single.subscribe(observer)
        subscription = observer
    }

    inner class SyncObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // The lock serializes concurrent change callbacks, so two restarts cannot interleave
            // the dispose with the reassignment of subscription.
            synchronized(DataSyncManager.Companion) {
                val current = subscription
                if (current != null && !current.isDisposed) {
                    val active = subscription
                    if (active != null) {
                        DisposableHelper.dispose(active)
                    }
                }
                subscribe()
            }
        }
    }
}

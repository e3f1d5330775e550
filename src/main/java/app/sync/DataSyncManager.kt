package app.sync

import android.content.Context
import android.database.ContentObserver
import app.photos.PhotoFile
import app.tasks.DispatchTask
import io.reactivex.internal.observers.ConsumerSingleObserver

class DataSyncManager(val context: Context) {
    companion object {
        /**
         * These fields live in the companion object, so every DataSyncManager shares one
         * subscription, and each subscribe() call replaces it.
         */
        var subscription: ConsumerSingleObserver<*>? = null
        var dirty = false
        val updates = io.reactivex.subjects.a_2<List<PhotoFile>>()
        var cachedItems: ArrayList<*>? = null
        val ID_PROJECTION = arrayOf("_id")
    }

    fun subscribe() {
        val single = io.reactivex.internal.operators.single.d_2(1, DispatchTask(7, this))
            .h(jv.a_2.b)
        val observer = ConsumerSingleObserver<Any>(ev.a_2.d, ev.a_2.e)
        single.c(observer)
        subscription = observer
    }

    inner class SyncObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val current = subscription
            // Each content change starts a new subscribe(). A previous subscription that is still
            // active is first handed to dv.c_2.e.
            if (current != null && !current.isDisposed) {
                val active = subscription
                if (active != null) {
                    dv.c_2.e(active)
                }
            }
            subscribe()
        }
    }
}

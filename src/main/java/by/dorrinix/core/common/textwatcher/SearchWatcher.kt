/*
 * Debounces typing: every edit cancels the pending search and schedules a new one 500 ms later
 * with the latest text. The listener therefore only hears a query that stayed unchanged for half a
 * second.
 */
package by.dorrinix.core.common.textwatcher

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

class SearchWatcher(private val listener: Listener) : TextWatcher {

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this watcher must be built
     * on a Looper thread.
     */
    private val handler = Handler()
    /**
     * One reused Runnable lets removeCallbacks find and cancel the pending search.
     */
    private val callback = SearchCallback()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Ignore
    }

    override fun afterTextChanged(s: Editable) {
        handler.removeCallbacks(callback)
        callback.query = s.toString()
        handler.postDelayed(callback, 500)
    }

    fun interface Listener {
        fun onSearch(query: String)
    }

    private inner class SearchCallback : Runnable {

        var query = ""

        override fun run() {
            listener.onSearch(query)
        }

    }

}

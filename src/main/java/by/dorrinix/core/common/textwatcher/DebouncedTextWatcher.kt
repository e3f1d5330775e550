/*
 * Debounces text queries. Each edit cancels the pending run, stores the latest text and schedules
 * it again, so onQuery fires once, with the final text, after edits pause for SEARCH_DELAY ms.
 */
package by.dorrinix.core.common.textwatcher

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(private val listener: OnQueryListener) : TextWatcher {

    /**
     * Handler() binds to the creating thread's Looper, so the watcher must be built on a thread
     * that has one, and onQuery runs on that thread.
     */
    private val handler = Handler()
    private val pendingSearch = PendingSearch()

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // stub
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        // stub
    }

    override fun afterTextChanged(s: Editable) {
        // Example: edits at 0 ms and 300 ms lead to a single onQuery at 800 ms, carrying the
        // second text.
        handler.removeCallbacks(pendingSearch)
        pendingSearch.query = s.toString()
        handler.postDelayed(pendingSearch, SEARCH_DELAY)
    }

    interface OnQueryListener {

        fun onQuery(query: String)
    }

    private inner class PendingSearch : Runnable {

        var query: String = ""

        override fun run() = listener.onQuery(query)
    }

    companion object {
        const val SEARCH_DELAY = 500L
    }
}

package by.dorrinix.catalog.util

import android.text.Editable
import com.jakewharton.rxrelay2.PublishRelay

/**
 * A text watcher's after-change callback that passes the typed text on to a search relay.
 */
class SubjectTextForwarder(private val relay: PublishRelay<String>) : (Editable) -> Unit {
    override fun invoke(text: Editable) {
        relay.accept(text.toString())
    }
}

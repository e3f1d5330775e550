/*
 * A function that pushes each Editable's text into the relay. A null Editable becomes "null".
 */
package by.dorrinix.catalog.util

import android.text.Editable
import com.jakewharton.rxrelay2.PublishRelay

class RelayEditableConsumer(private val relay: PublishRelay<String>) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        relay.accept(editable.toString())
    }
}

/*
 * An Rx Action that detaches the given watcher from its EditText each time it runs.
 */
package by.dorrinix.catalog.util

import android.widget.EditText
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import io.reactivex.functions.Action

class EditTextWatcherRemover(private val editText: EditText, private val watcher: TextWatcherAdapter) : Action {
    override fun run() {
        editText.removeTextChangedListener(watcher)
    }
}

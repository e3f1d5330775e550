/*
 * TextWatcher whose three callbacks pass only the text on to lambdas given at construction,
 * dropping the position and count arguments.
 */
package by.dorrinix.catalog.ui.view.textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Each lambda defaults to a no-op, so callers pass by name only the events they need.
 */
class TextWatcherAdapter(
    val onTextChanged: (CharSequence) -> Unit = { },
    val beforeTextChanged: (CharSequence) -> Unit = { },
    val afterTextChanged: (Editable) -> Unit = { }
) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        this.onTextChanged.invoke(s)
    }
    
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        this.beforeTextChanged.invoke(s)
    }
    
    override fun afterTextChanged(s: Editable) {
        this.afterTextChanged.invoke(s)
    }
}

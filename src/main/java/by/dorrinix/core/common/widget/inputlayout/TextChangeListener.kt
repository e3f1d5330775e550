/*
 * Callbacks for text edits and error-state changes of an OnlinerInputLayout.
 */
package by.dorrinix.core.common.widget.inputlayout

interface TextChangeListener {
    fun onTextChanged(text: String, layout: OnlinerInputLayout)
    fun onErrorStateChanged(error: Boolean, text: String, inputLayout: OnlinerInputLayout)
}

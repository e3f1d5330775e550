/*
 * Contract for objects that react to an OnlinerInputLayout's text edits and focus changes,
 * receiving the current text each time.
 */
package by.dorrinix.catalog.ui.view.inputlayout

interface InputLayoutValidator {
    fun onTextChanged(
            changedText: String,
            inputLayout: OnlinerInputLayout
    )

    fun onFocusChanged(
            hasFocus: Boolean,
            changedText: String,
            inputLayout: OnlinerInputLayout
    )
}

/*
 * Turns a password into helper text under an OnlinerInputLayout using PasswordStrong.evaluate; the
 * layout calls it through TextChangeListener on each edit.
 */
package by.dorrinix.core.common.widget.inputlayout

import by.dorrinix.catalog.R
import by.dorrinix.core.common.password.PasswordStrong
import ui.util.gone
import ui.util.show

class PasswordHintUpdater : TextChangeListener {

    override fun onTextChanged(text: String, layout: OnlinerInputLayout) {
        updateHint(text, layout)
    }

    /**
     * Refreshes the helper only when error is false; while there is an error, the helper keeps its
     * current text.
     */
    override fun onErrorStateChanged(
        error: Boolean,
        text: String,
        inputLayout: OnlinerInputLayout
    ) {
        if (!error) {
            updateHint(text, inputLayout)
        }
    }

    companion object {

        @JvmStatic
        fun updateHint(password: String, inputLayout: OnlinerInputLayout) {
            val strength = PasswordStrong.evaluate(password)
            // A null strength hides the helper; otherwise the helper is shown and filled.
            if (strength != null) {
                val textView = inputLayout.helperTextView
                if (textView != null) {
                    show(textView)
                }

                // Below 8 characters the helper asks for the 8-character minimum. From 8
                // characters on it shows the strength label and the count; for example, 10
                // characters give the strength text, a comma and the plural form for 10.
                if (password.length < 8) {
                    inputLayout.helperTextView?.text =
                        StringBuilder(inputLayout.context.getString(R.string.password_minimum)).append(
                            " "
                        ).append(
                            inputLayout.context.resources.getQuantityString(
                                R.plurals.label_symbols,
                                8,
                                8
                            )
                        )
                } else {
                    inputLayout.helperTextView?.text =
                        StringBuilder(inputLayout.context.getString(strength.text)).append(", ").append(
                            inputLayout.context.resources.getQuantityString(
                                R.plurals.label_symbols,
                                password.length,
                                password.length
                            )
                        )
                }
            } else {
                val textView = inputLayout.helperTextView
                if (textView != null) {
                    gone(textView)
                }
            }
        }

    }
}

/*
 * Shows password strength under an OnlinerInputLayout while the user types and again when the
 * field loses focus. showStrength asks PasswordStrong.evaluate for a level. For non-empty text it
 * shows passwordView with either a minimum-length notice or the level label with a character
 * count. Empty text hides the view.
 */
package by.dorrinix.core.common.widget.inputlayout

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.core.common.password.PasswordStrong

class PasswordValidator : InputLayoutValidator {

    override fun onFocusChange(hasFocus: Boolean, currentText: String, inputLayout: OnlinerInputLayout) {
        if (!hasFocus) {
            showStrength(currentText, inputLayout)
        }
    }

    override fun onTextChanged(changedText: String, inputLayout: OnlinerInputLayout) {
        showStrength(changedText, inputLayout)
    }

    private fun showStrength(password: String, view: OnlinerInputLayout) {
        val strong = PasswordStrong.evaluate(password)
        if (strong != null) {
            OnlinerAccount.Type.setVisible(view.passwordView)

            // "abc" shows the minimum notice for 8 symbols. "abcdefgh" has exactly 8 characters,
            // so it shows the label ("weak", since evaluate needs more than 8) followed by ", 8"
            // symbols.
            if (password.length < 8) {
                view.passwordView.text = StringBuilder(view.context.getString(R.string.password_minimum)).apply {
                    append(" ")
                    // The first 8 picks the plural form and the second fills the format argument.
                    append(view.context.resources.getQuantityString(R.plurals.label_symbols, 8, 8))
                }
            } else {
                view.passwordView.text = StringBuilder(view.context.getString(strong.text)).apply {
                    append(", ")
                    append(view.context.resources.getQuantityString(R.plurals.label_symbols, password.length, password.length))
                }
            }
        } else {
            OnlinerAccount.Type.setGone(view.passwordView)
        }
    }
}

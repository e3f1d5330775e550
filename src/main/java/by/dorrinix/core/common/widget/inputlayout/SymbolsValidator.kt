/*
 * Checks a minimum or maximum character count on an OnlinerInputLayout, depending on isMax. Length
 * is counted in code points after trimming and collapsing runs of spaces. In max mode the counter
 * shows for any non-empty text and flags an error above the limit. In min mode the counter shows
 * while text is short but non-empty, and showError is called only when focus leaves.
 */
package by.dorrinix.core.common.widget.inputlayout

import android.view.View

import by.dorrinix.catalog.R
import by.dorrinix.core.utils.Locales

open class SymbolsValidator(
        private val limit: Int,
        private val isMax: Boolean
) : InputLayoutValidator {

    override fun onFocusChange(hasFocus: Boolean, text: String?, view: OnlinerInputLayout) {
        if (hasFocus.not() && isMax.not()) {
            // Trimmed length with leading spaces removed and inner runs of spaces collapsed
            val length = if (text == null) 0 else {
                // "  a   b " becomes "a b", so length is 3. Counting code points makes an emoji
                // stored as a surrogate pair count as 1.
                val minified = text.trim().replaceFirst(Regex("^ *"), "").replace(Regex(" +"), " ")
                minified.codePointCount(0, minified.length)
            }
            // With limit 10, "hi" on blur shows "2 / 10" plus the plural label and raises the
            // error; blank or null text counts as 0 and also fails.
            if (length < limit) {
                view.counterView.visibility = View.VISIBLE
                view.counterView.text = String.format(Locales.RU_BY, "%d / %d %s",
                        length,
                        limit,
                        view.context.resources.getQuantityString(R.plurals.label_min_symbols, limit, limit))
                view.showError()
            }
        }
    }

    override fun onTextChanged(text: String?, view: OnlinerInputLayout) {
        if (isMax) {
            val length = if (text == null) 0 else {
                val minified = text.trim().replaceFirst(Regex("^ *"), "").replace(Regex(" +"), " ")
                minified.codePointCount(0, minified.length)
            }
            if (length == 0) {
                view.counterView.visibility = View.INVISIBLE
                view.hideError()
            } else {
                view.counterView.visibility = View.VISIBLE
                view.counterView.text = String.format(Locales.RU_BY, "%d / %d %s",
                        length,
                        limit,
                        view.context.resources.getQuantityString(R.plurals.label_max_symbols, limit, limit))
                // With limit 5, "abcdef" (6) raises the error, while exactly 5 clears it.
                if (length > limit) view.showError() else view.hideError()
            }
        } else {
            val length = if (text == null) 0 else {
                val minified = text.trim().replaceFirst(Regex("^ *"), "").replace(Regex(" +"), " ")
                minified.codePointCount(0, minified.length)
            }
            // Empty text, or reaching the limit, hides the counter and clears the error. In
            // between, the counter shows but the error is neither raised nor cleared.
            if (length >= limit || length <= 0) {
                view.counterView.visibility = View.INVISIBLE
                view.hideError()
            } else {
                view.counterView.visibility = View.VISIBLE
                view.counterView.text = String.format(Locales.RU_BY, "%d / %d %s",
                        length,
                        limit,
                        view.context.resources.getQuantityString(R.plurals.label_min_symbols, limit, limit))
            }
        }
    }
}

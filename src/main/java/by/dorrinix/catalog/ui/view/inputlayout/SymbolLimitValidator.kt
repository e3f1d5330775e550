/*
 * Enforces a symbol-count limit, either a maximum or a minimum, by driving an input layout's
 * counter text and red error state. It serves two layouts. This package's OnlinerInputLayout
 * counts with countSymbols and uses counterView, resetErrorState and applyErrorColors. The core
 * module's layout counts code points after collapsing whitespace and uses hintTextView and
 * clearError. In maximum mode the counter shows for any non-empty text and turns red above the
 * limit; in minimum mode it shows while the text is short, but the error only appears when focus
 * leaves.
 */
package by.dorrinix.catalog.ui.view.inputlayout

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.core.common.widget.inputlayout.TextChangeListener
import app.ui.LocaleHolder
import by.dorrinix.core.utils.Plurals
import symbols.countSymbols

/**
 * limit is both the bound and the plural quantity in the counter text.
 */
class SymbolLimitValidator(
    private val limit: Int,
    private val isMax: Boolean
) : InputLayoutValidator, TextChangeListener {
    override fun onTextChanged(
        changedText: String,
        inputLayout: OnlinerInputLayout
    ) {
        val length: Int = changedText.countSymbols()
        // With limit 10, 12 symbols show "12 / 10 …" and apply error colors, 10 symbols show the
        // counter and reset, and empty text hides it.
        if (isMax) {
            if (length == 0) {
                inputLayout.counterView?.visibility = View.INVISIBLE
                inputLayout.resetErrorState()
            } else {
                inputLayout.counterView?.visibility = View.VISIBLE
                inputLayout.counterView?.text = String.format(
                    LocaleHolder.BELARUS, "%d / %d %s", length, limit,
                    inputLayout.context.resources.getQuantityString(
                        R.plurals.label_max_symbols, limit, limit
                    )
                )
                // Exactly the limit is allowed; only exceeding it is an error.
                if (length > limit) {
                    inputLayout.applyErrorColors()
                } else {
                    inputLayout.resetErrorState()
                }
            }
        } else {
            // Empty or long-enough text hides the counter and clears any error left by an earlier
            // focus loss. With limit 5, 3 symbols show the counter but stay uncoloured until the
            // field loses focus.
            if (length < limit && length > 0) {
                inputLayout.counterView?.visibility = View.VISIBLE
                inputLayout.counterView?.text = String.format(
                    LocaleHolder.BELARUS, "%d / %d %s", length, limit,
                    Plurals.formatPlural(
                        inputLayout.context, limit, R.string.label_min_symbols_one,
                        R.string.label_min_symbols_two, R.string.label_min_symbols_five,
                        R.string.label_min_symbols_five, null
                    )
                )
            } else {
                inputLayout.counterView?.visibility = View.INVISIBLE
                inputLayout.resetErrorState()
            }
        }
    }

    /**
     * Acts only in minimum mode on focus loss. Unlike onTextChanged, empty text counts too, so
     * leaving a blank field with limit 5 shows "0 / 5 …" in red.
     */
    override fun onFocusChanged(
        hasFocus: Boolean,
        changedText: String,
        inputLayout: OnlinerInputLayout
    ) {
        if (hasFocus || isMax) {
            return
        }
        val length = changedText.countSymbols()
        if (length < limit) {
            inputLayout.counterView?.visibility = View.VISIBLE
            inputLayout.counterView?.text = String.format(
                LocaleHolder.BELARUS, "%d / %d %s", length, limit,
                Plurals.formatPlural(
                    inputLayout.context, limit, R.string.label_min_symbols_one,
                    R.string.label_min_symbols_two, R.string.label_min_symbols_five,
                    R.string.label_min_symbols_five, null
                )
            )
            inputLayout.applyErrorColors()
        }
    }

    /**
     * Focus-loss counterpart for the core layout, with the same minimum-mode rule applied to
     * normalized text.
     */
    override fun onErrorStateChanged(
        hasFocus: Boolean,
        changedText: String,
        inputLayout: by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
    ) {
        if (hasFocus || isMax) {
            return
        }
        // Trim and collapse repeated spaces before counting code points
        val trimmedText = changedText.trim()
        val spacedText = trimmedText.replaceFirst("^ *".toRegex(), "")
        val normalizedText = spacedText.replace(" +".toRegex(), " ")
        // Code points count a surrogate-pair character such as an emoji once; "  a   b "
        // normalizes to "a b", length 3.
        val length: Int = normalizedText.codePointCount(0, normalizedText.length)
        if (length < limit) {
            inputLayout.hintTextView?.visibility = View.VISIBLE
            inputLayout.hintTextView?.text = String.format(LocaleHolder.BELARUS, "%d / %d %s", length, limit,
                inputLayout.context.resources.getQuantityString(R.plurals.label_min_symbols, limit, limit))
            inputLayout.applyErrorColors()
        }
    }

    /**
     * Core-layout version of the first onTextChanged; each branch normalizes the text the same way
     * before counting.
     */
    override fun onTextChanged(
        changedText: String,
        inputLayout: by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
    ) {
        if (isMax) {
            val trimmedText = changedText.trim()
            val spacedText = trimmedText.replaceFirst("^ *".toRegex(), "")
            val normalizedText = spacedText.replace(" +".toRegex(), " ")
            val length: Int = normalizedText.codePointCount(0, normalizedText.length)
            // Blank text hides the counter and returns early, skipping the formatting.
            if (length == 0) {
                inputLayout.hintTextView?.visibility = View.INVISIBLE
                inputLayout.clearError()
                return
            }
            inputLayout.hintTextView?.visibility = View.VISIBLE
            inputLayout.hintTextView?.text = String.format(
                LocaleHolder.BELARUS, "%d / %d %s", length, limit,
                inputLayout.context.resources.getQuantityString(
                    R.plurals.label_max_symbols, limit, limit
                )
            )
            // A length equal to the limit is accepted.
            if (length > limit) {
                inputLayout.applyErrorColors()
            } else {
                inputLayout.clearError()
            }

        } else {
            val trimmedText = changedText.trim()
            val spacedText = trimmedText.replaceFirst("^ *".toRegex(), "")
            val normalizedText = spacedText.replace(" +".toRegex(), " ")
            val length: Int = normalizedText.codePointCount(0, normalizedText.length)
            // Same minimum rule: the counter shows only while 0 < length < limit, and otherwise
            // the error is cleared.
            if (length < limit && length > 0) {
                inputLayout.hintTextView?.visibility = View.VISIBLE
                inputLayout.hintTextView?.text = String.format(LocaleHolder.BELARUS, "%d / %d %s", length, limit,
                    inputLayout.context.resources.getQuantityString(R.plurals.label_min_symbols, limit, limit))
            } else {
                inputLayout.hintTextView?.visibility = View.INVISIBLE
                inputLayout.clearError()
            }
        }
    }
}

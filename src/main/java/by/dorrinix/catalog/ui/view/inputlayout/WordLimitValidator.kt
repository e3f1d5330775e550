/*
 * Checks the word count of an input field against a limit and shows it on the layout as "count /
 * limit label". When maximum is false, minLimit is a lower bound; when it is true, the same number
 * is an upper bound. The local OnlinerInputLayout gets its count from countWords and writes to
 * counterView, while the core layout counts inline and writes to hintTextView. Typing in minimum
 * mode only shows or hides the counter; error colors come from losing focus or leaving the error
 * state with too few words.
 */
package by.dorrinix.catalog.ui.view.inputlayout

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout as CoreOnlinerInputLayout
import by.dorrinix.core.common.widget.inputlayout.TextChangeListener
import app.ui.LocaleHolder
import by.dorrinix.core.utils.Plurals
import by.dorrinix.catalog.util.countWords

class WordLimitValidator(
    val minLimit: Int,
    val maximum: Boolean
) :
    InputLayoutValidator,
    TextChangeListener {

    /**
     * Acts only when focus leaves the field in minimum mode. Unlike onTextChanged, an empty field
     * counts as 0 words here, so with minLimit 3 it shows "0 / 3 ..." and gets the error colors.
     */
    override fun onFocusChanged(hasFocus: Boolean, text: String, inputLayout: OnlinerInputLayout) {
        if (!hasFocus && !maximum) {
            val textLength = countWords(text)
            if (textLength < minLimit) {
                inputLayout.counterView?.visibility = View.VISIBLE
                // Numbers are formatted with LocaleHolder.BELARUS, and the label's plural form
                // follows minLimit rather than the current count: with minLimit 5 and 2 words the
                // text is "2 / 5" plus the form chosen for 5.
                inputLayout.counterView?.text =
                    "%d / %d %s".format(
                        LocaleHolder.BELARUS, textLength, minLimit,
                        Plurals.formatPlural(
                            inputLayout.context,
                            minLimit,
                            R.string.label_min_words_one,
                            R.string.label_min_words_two,
                            R.string.label_min_words_five,
                            R.string.label_min_words_five,
                            null
                        )
                    )
                inputLayout.applyErrorColors()
            }
        }
    }

    /**
     * In minimum mode, once the core layout leaves the error state, it recounts and puts the hint
     * and error colors back if the text is still short.
     */
    override fun onErrorStateChanged(hasError: Boolean, text: String, view: CoreOnlinerInputLayout) {
        if (!hasError && !maximum) {
            var whitespaceCount = 0
            // textLength is the last index, or -1 for empty text; then the loop never runs and the
            // count stays 0.
            val textLength = text.length - 1
            var foundWord = false
            // Counts runs of letters or digits
            for (i in text.indices) {
                // Trace for "ab cd": a and b set foundWord, the space closes the run (count 1), c
                // sets foundWord, and d at the last index is counted directly (count 2). A word
                // that ends on the last character is counted there because no separator follows
                // it. Any character that is not a letter or digit, such as a comma, ends a word.
                if (text[i].isLetterOrDigit() && i != textLength) {
                    foundWord = true
                } else if (!text[i].isLetterOrDigit() && foundWord) {
                    foundWord = false
                    whitespaceCount++
                } else if (text[i].isLetterOrDigit() && i == textLength) {
                    whitespaceCount++
                }
            }

            if (whitespaceCount < minLimit) {
                view.hintTextView?.visibility = View.VISIBLE
                // getQuantityString gets minLimit both as the quantity and as the format argument.
                view.hintTextView?.text = "%d / %d %s".format(
                    LocaleHolder.BELARUS,
                    whitespaceCount,
                    minLimit,
                    view.context.resources.getQuantityString(
                        R.plurals.label_min_words,
                        minLimit,
                        minLimit
                    )
                )
                view.applyErrorColors()
            }
        }
    }

    override fun onTextChanged(changedText: String, inputLayout: CoreOnlinerInputLayout) {
        // Same counting loop as in onErrorStateChanged, and its result drives both modes below.
        var whitespaceCount = 0
        val textLength = changedText.length - 1
        var foundWord = false
        // Counts runs of letters or digits
        for (i in changedText.indices) {
            if (changedText[i].isLetterOrDigit() && i != textLength) {
                foundWord = true
            } else if (!changedText[i].isLetterOrDigit() && foundWord) {
                foundWord = false
                whitespaceCount++
            } else if (changedText[i].isLetterOrDigit() && i == textLength) {
                whitespaceCount++
            }
        }
        if (!maximum) {
            // In minimum mode the hint shows only while the count is above 0 and below minLimit.
            // With minLimit 5, 3 words show "3 / 5 ...", while 0 words or 5 and more hide it and
            // clear the error; no error colors are set here.
            if (whitespaceCount < minLimit && whitespaceCount > 0) {
                inputLayout.hintTextView?.visibility = View.VISIBLE
                inputLayout.hintTextView?.text = "%d / %d %s".format(
                    LocaleHolder.BELARUS,
                    whitespaceCount,
                    minLimit,
                    inputLayout.context.resources.getQuantityString(
                        R.plurals.label_min_words,
                        minLimit,
                        minLimit
                    )
                )
            } else {
                inputLayout.hintTextView?.visibility = View.INVISIBLE
                inputLayout.clearError()
            }
        } else {
            // In maximum mode any non-empty text shows the count. With a limit of 3, 3 words clear
            // the error and 4 words apply the error colors.
            if (whitespaceCount == 0) {
                inputLayout.hintTextView?.visibility = View.INVISIBLE
                inputLayout.clearError()
            } else {
                inputLayout.hintTextView?.visibility = View.VISIBLE
                inputLayout.hintTextView?.text =
                    "%d / %d %s".format(
                        LocaleHolder.BELARUS, whitespaceCount, minLimit,
                        inputLayout.context.resources.getQuantityString(
                            R.plurals.label_max_words,
                            minLimit,
                            minLimit
                        )
                    )
                if (whitespaceCount > minLimit) {
                    inputLayout.applyErrorColors()
                } else {
                    inputLayout.clearError()
                }
            }
        }
    }

    /**
     * Same rules as the overload above, for the local layout type. Counts come from
     * countWords, and the counter view is used instead of the hint.
     */
    override fun onTextChanged(changedText: String, inputLayout: OnlinerInputLayout) {
        val res = countWords(changedText)
        if (maximum) {
            if (res == 0) {
                inputLayout.counterView?.visibility = View.INVISIBLE
                inputLayout.resetErrorState()
            } else {
                inputLayout.counterView?.visibility = View.VISIBLE
                inputLayout.counterView?.text =
                    "%d / %d %s".format(
                        LocaleHolder.BELARUS, res, minLimit,
                        Plurals.formatPlural(
                            inputLayout.context,
                            minLimit,
                            R.string.label_max_words_one,
                            R.string.label_max_words_two,
                            R.string.label_max_words_five,
                            R.string.label_max_words_five,
                            null
                        )
                    )
                if (res > minLimit) {
                    inputLayout.applyErrorColors()
                } else {
                    inputLayout.resetErrorState()
                }
            }
        } else {
            // Mirrors the core minimum branch: an empty field and a count that has reached
            // minLimit both hide the counter and reset the error state.
            if (res < minLimit && res > 0) {
                inputLayout.counterView?.visibility = View.VISIBLE
                inputLayout.counterView?.text =
                    "%d / %d %s".format(
                        LocaleHolder.BELARUS, res, minLimit,
                        Plurals.formatPlural(
                            inputLayout.context,
                            minLimit,
                            R.string.label_min_words_one,
                            R.string.label_min_words_two,
                            R.string.label_min_words_five,
                            R.string.label_min_words_five,
                            null
                        )
                    )
            } else {
                inputLayout.counterView?.visibility = View.INVISIBLE
                inputLayout.resetErrorState()
            }
        }
    }
}

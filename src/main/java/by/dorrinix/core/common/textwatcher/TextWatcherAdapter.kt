/*
 * Lets callers build a TextWatcher by passing only the lambdas they need, with the others
 * defaulting to no-ops. Each override forwards its arguments unchanged to the matching lambda,
 * which is how HideErrorTextWatcher supplies just afterTextChanged.
 */
package by.dorrinix.core.common.textwatcher

import android.text.Editable
import android.text.TextWatcher

open class TextWatcherAdapter(
        val afterTextChanged: (Editable?) -> Unit = { },
        val beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
        val onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            beforeTextChanged.invoke(s, start, count, after)

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged.invoke(s, start, before, count)

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged.invoke(s)
    }
}

/*
 * A TextWatcher that clears the given view's error after each text change through
 * ClearErrorAction.
 */
package by.dorrinix.core.common.textwatcher

import android.view.View

class ViewErrorClearingWatcher(view: View): CallbackTextWatcher(
    afterTextChangedCallback = ClearErrorAction(view)
)

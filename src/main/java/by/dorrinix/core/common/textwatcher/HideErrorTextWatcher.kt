/*
 * Clears a view's error state after each text change, choosing how to reset by the view's runtime
 * type; views of any other type are left unchanged.
 */
package by.dorrinix.core.common.textwatcher

import android.view.View
import android.widget.EditText

import by.dorrinix.core.common.widget.OnlinerPasswordView
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout

import com.google.android.material.textfield.TextInputLayout

class HideErrorTextWatcher(view: View) : TextWatcherAdapter(afterTextChanged = {
    when (view) {
        is EditText -> view.error = null
        is TextInputLayout -> view.error = null
        is OnlinerInputLayout -> view.clearError()
        is OnlinerPasswordView -> {
            // The password view keeps errors in both its layout and its edit text's hasError flag,
            // and invalidate redraws the field once the flag is reset.
            view.inputLayout.error = null
            view.inputLayout.clearError()
            view.editText.hasError = false
            view.editText.invalidate()
        }
    }
})

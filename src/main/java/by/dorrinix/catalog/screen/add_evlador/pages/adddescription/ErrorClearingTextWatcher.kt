/*
 * Clears and hides the error of one input layout as soon as its text changes, so a shown error
 * disappears with the first edit.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import android.text.Editable
import android.text.TextWatcher
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout

class ErrorClearingTextWatcher(private val layout: OnlinerInputLayout): TextWatcher {

    public override fun beforeTextChanged(self: CharSequence, start: Int, count: Int, after: Int) {
    }

    public override fun onTextChanged(self: CharSequence, start: Int, before: Int, count: Int) {
        // onTextChanged runs for every change, including text set by code, so that also clears the
        // error.
        layout.setError(null)
        layout.setErrorEnabled(false)
    }

    public override fun afterTextChanged(self: Editable) {
    }
}

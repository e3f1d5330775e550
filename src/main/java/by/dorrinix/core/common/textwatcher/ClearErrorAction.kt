/*
 * A function on Editable that ignores the text and clears the error display of the wrapped view.
 * The clearing call is picked by the view's runtime type, and views of any other type are left
 * unchanged.
 */
package by.dorrinix.core.common.textwatcher

import android.text.Editable
import android.view.View
import android.widget.EditText
import by.dorrinix.core.common.widget.OnlinerPasswordView
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import com.google.android.material.textfield.TextInputLayout

class ClearErrorAction(private val view: View) : (Editable) -> Unit {

    override fun invoke(s: Editable) {
        // The first matching type check wins, so the branch order decides which call runs for a
        // view that matches several types.
        when (view) {
            is EditText -> view.error = null
            is TextInputLayout -> view.error = null
            is OnlinerInputLayout -> view.clearError()
            is OnlinerPasswordView -> view.apply {
                // Resets the layout's error both ways, clears the field's error flag, then
                // invalidates the field so it redraws without the error look.
                inputLayout.error = null
                inputLayout.clearError()
                passwordField.apply {
                    hasError = false
                    invalidate()
                }
            }
        }
    }
}

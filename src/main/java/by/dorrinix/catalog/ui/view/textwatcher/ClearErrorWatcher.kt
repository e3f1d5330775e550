package by.dorrinix.catalog.ui.view.textwatcher

import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Any change to the watched text clears the error shown on the layout; the first callback slot is
 * left null.
 */
class ClearErrorWatcher(textInputLayout: TextInputLayout) : CallbackTextWatcher(
    null,
    {_:CharSequence,_:Int,_:Int,_:Int ->
        textInputLayout.error = null
    }
)

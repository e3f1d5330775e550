package by.dorrinix.catalog.ui.view.textwatcher

import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.EmptyAfterTextChangedListener
import com.google.android.material.textfield.TextInputLayout

/**
 * Any change to the watched text clears the error shown on the layout; the first callback slot is
 * left at its no-op.
 */
class ClearErrorWatcher(textInputLayout: TextInputLayout) : CallbackTextWatcher(
    EmptyAfterTextChangedListener,
    {_:CharSequence,_:Int,_:Int,_:Int ->
        textInputLayout.error = null
    }
)

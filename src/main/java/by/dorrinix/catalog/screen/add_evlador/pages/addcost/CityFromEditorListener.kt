package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * The AddCostFragment case of the merged editor-action listener of this package: Done in the departure city
 * field resolves the typed city, then hides the keyboard.
 */
class CityFromEditorListener(private val fragment: AddCostFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        fragment.resolveCityInput()
        // The keyboard is hidden through the host activity's window token.
        val activity = fragment.requireActivity()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        return true
    }
}

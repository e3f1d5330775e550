package by.dorrinix.catalog.screen.evlador

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * The EvlaDorActivity case of the merged AddCostEditorActionListener: only Done submits the typed
 * delivery city, then hides the keyboard.
 */
class DeliveryCityEditorListener(private val activity: EvlaDorActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        activity.submitDeliveryCity()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        return true
    }
}

/*
 * Routes the soft keyboard's editor action for several screens through one class, with kind
 * choosing both the expected type of target and the reaction. Each branch first checks the action
 * id and returns false for any other id, leaving it to default handling. Returning true marks the
 * action as consumed.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.pickup3.DeliveryClickModel
import app.pickup3.DeliveryEditModel
import app.pickup3.DeliveryPhoneEditModel
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import ui.util.hideKeyboard

// Shared editor action handler; kind selects the screen it serves.
class AddCostEditorActionListener(
    private val kind: Int,
    private val target: Any
) : TextView.OnEditorActionListener {

    /**
     * target must match kind: a mismatched pair, such as kind 1 with an AddCostFragment, fails the
     * cast with a ClassCastException.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val addCostFragment = target as AddCostFragment
                // Only this one action id submits; any other key passes through untouched.
                if (actionId != 6) {
                    return false
                }
                // The price is submitted before the keyboard is hidden through the activity
                // window's token.
                addCostFragment.submitPrice()
                val reviewFragment = addCostFragment.requireActivity()
                val inputMethodManager =
                    reviewFragment.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(reviewFragment.window.decorView.windowToken, 0)
                return true
            }
            1 -> {
                val baseSearchCityActivity = target as BaseSearchCityActivity
                // Only Done hides the keyboard; nothing is submitted on this screen.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }
                baseSearchCityActivity.hideKeyboard()
                return true
            }
            2 -> {
                val deliveryClickModel = target as DeliveryClickModel
                // Both Next and Done move focus through the model's change listener, which is
                // given this field's input view.
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }
                deliveryClickModel.changeListener.updateNextFocus(
                    target.getDeliveryFieldData().inputView
                )
                return true
            }
            // Same reaction as kinds 2 and 4, here for a DeliveryEditModel target.
            3 -> {
                val deliveryEditModel = target as DeliveryEditModel
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }
                deliveryEditModel.changeListener.updateNextFocus(
                    target.getDeliveryFieldData().inputView
                )
                return true
            }
            4 -> {
                val deliveryPhoneEditModel = target  as DeliveryPhoneEditModel
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }
                deliveryPhoneEditModel.changeListener.updateNextFocus(
                    target.getDeliveryFieldData().inputView
                )
                return true
            }
            5 -> {
                // The generic type cannot be checked at runtime, so any Function0 is accepted; the
                // cast fails only when target is not a Function0 at all.
                val function0 = target as Function0<Unit>
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }
                // Next or Done runs the callback with no arguments.
                function0.invoke()
                return true
            }
            else -> {
                // Any other kind expects a EvlaDorActivity. Only Done submits the city, then
                // hides the keyboard.
                val evlaDorActivity = target as EvlaDorActivity
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false
                }
                evlaDorActivity.submitDeliveryCity()
                val inputMethodManager = evlaDorActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(evlaDorActivity.window.decorView.windowToken, 0)
                return true
            }
        }
    }
}

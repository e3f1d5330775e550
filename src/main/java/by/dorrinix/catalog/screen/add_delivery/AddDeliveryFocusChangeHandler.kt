/*
 * One focus listener class serves several unrelated screens. The integer type picks the branch and
 * also the class the untyped target is cast to, so a wrong pairing throws ClassCastException on
 * the first focus change. Most branches act on focus loss (reformatting a price, submitting a
 * city, clearing a bad number) or on focus gain (running a callback, prefilling a phone prefix).
 */
package by.dorrinix.catalog.screen.add_delivery

import android.view.View
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel
import by.dorrinix.catalog.screen.filter_products.adapter.NumberRangeAdapter
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.payment.feature.payment.TargetRunnable
import app.widget.scroll.EditTextView
import price.util.PriceUtils
import input.DropdownStateHolder
import input.InputStateHolder

class AddDeliveryFocusChangeHandler(private val type: Int, private val target: Any?): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(type) {
            // On focus loss, a price that parses is rewritten in formatted form and the cursor is
            // moved to the end. Text that does not parse is left as typed, so the submit check can
            // flag it.
            0 -> with (target as AddDeliveryActivity) {
                if (!hasFocus) {
                    val price = parsePriceInput()
                    if (price != null) {
                        priceView.setText(PriceUtils.formatPriceAmount(price))
                        priceView.setSelection(priceView.text.length)
                    }
                }
            }
            1 -> {
                // This is a nullable cast, so a null target is accepted and nothing happens.
                val focusCallback = target as GuestPhoneValidationModel.FocusCallback?
                if (hasFocus && focusCallback != null)
                    focusCallback.onFocused()
            }
            2 -> (target as TellenixUserValidationActivity).run {
                // The country prefix is filled in only when the field is empty, so existing input
                // is never overwritten.
                if (hasFocus && phone.text?.isEmpty() == true) {
                    phone.setText("+375")
                }
            }
            3 -> with (target as NumberRangeAdapter.RangeViewHolder) {
                // Clears fields whose content is not a number once they lose focus
                if (!rangeToEdit.isFocused) {
                    try {
                        rangeToEdit.text.toString().toDouble()
                    } catch (nfe: Exception) {
                        rangeToEdit.setText(null)
                    }

                }
                if (!rangeFromEdit.isFocused) {
                    try {
                        rangeFromEdit.text.toString().toDouble()
                    } catch (nfe: Exception) {
                        rangeFromEdit.setText(null)
                    }

                }
            }
            4 -> with (target as EvlaDorActivity) {
                if (!hasFocus) {
                    submitDeliveryCity()
                }
            }
            5 -> with (target as OnlinerInputLayout) {
                if (symbolValidator != null) {
                    symbolValidator!!.onFocusChanged(hasFocus, inputEditText?.text.toString(), this)
                }
            }
            // No branch exists for type 6, so that value falls through to the last branch and
            // casts the target to DropdownStateHolder.
            7 -> with (target as EditTextView) {
                inputFocused = hasFocus
                // The follow-up work is posted to the view's message queue, so it runs after this
                // focus callback returns.
                post(TargetRunnable(13, this))
            }
            8 -> (target as InputStateHolder).run {
                // hasFocus is not passed here; the holder's own inputState decides the layout
                // state.
                changeEditLayoutState(inputState)
            }
            else ->
                (target as DropdownStateHolder).run {
                    // isFocused is set before updateState so the update sees the new focus. Losing
                    // focus also hides the list and resets debounce.
                    isFocused = hasFocus
                    updateState()
                    if (!hasFocus) {
                        showList = false
                        debounce = false
                    }
                }
        }
    }

}

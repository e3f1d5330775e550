/*
 * Reacts to focus changes on the description form: leaving the price field saves the price,
 * leaving the city field may flag an error, and phone fields are handed to the fragment on both
 * gain and loss.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.adddescription

import android.text.TextUtils
import android.view.View
import by.dorrinix.catalog.R
import ui.extensions.isVisible

// Mode 0 handles the price field, mode 1 validates the city, any other mode a phone field.
class DescriptionFocusListener(private val fragment: AddDescriptionFragment, private val mode: Int): View.OnFocusChangeListener {

    public override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> if (!hasFocus) {
                fragment.presenter().setPrice(fragment.priceView.text.toString())
            }
            // Errors are checked only while the price container is visible. A typed city that is
            // not marked townSetProgrammatically gets the choose-correct-city error.
            1 -> if (isVisible(fragment.priceFieldContainer) && !hasFocus) {
                if (TextUtils.isEmpty(fragment.cityView.text)) {
                    fragment.cityViewContainer.setError(fragment.getString(R.string.message_error_choose_city))
                } else if (!fragment.townSetProgrammatically) {
                    fragment.cityViewContainer.setError(fragment.getString(R.string.message_error_choose_correct_city))
                }
            }
            else -> fragment.onPhoneFocusChanged(view, hasFocus)
        }
    }
}

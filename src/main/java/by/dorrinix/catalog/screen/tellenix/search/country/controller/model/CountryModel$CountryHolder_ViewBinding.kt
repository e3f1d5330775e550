/*
 * Binds the holder's countryName field to the TextView with id country_name in the inflated row,
 * and clears it again on unbind.
 */
package by.dorrinix.catalog.screen.tellenix.search.country.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

// ButterKnife finds this binding by the holder's class name.
class `CountryModel$CountryHolder_ViewBinding`(
    target: CountryModel.CountryHolder,
    view: View
) : Unbinder {
    var target: CountryModel.CountryHolder? = target

    init {
        // findRequiredView throws when the id is missing from the row, and castView fails if the
        // found view is not a TextView.
        target.countryName = Utils.castView(Utils.findRequiredView(view, R.id.country_name, "field 'countryName'"), R.id.country_name,
            "field 'countryName'", TextView::class.java)
    }

    override fun unbind() {
        // target is nulled below, so a second unbind throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.countryName = null
        this.target = null
    }
}

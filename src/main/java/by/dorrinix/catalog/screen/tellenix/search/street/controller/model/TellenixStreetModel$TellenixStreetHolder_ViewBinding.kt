/*
 * Binds the holder's streetName field to the TextView with id country_name, the same id the
 * country row uses, and clears it on unbind.
 */
package by.dorrinix.catalog.screen.tellenix.search.street.controller.model

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

// ButterKnife finds this binding by the holder's class name.
class `TellenixStreetModel$TellenixStreetHolder_ViewBinding`(
    target: TellenixStreetModel.TellenixStreetHolder,
    view: View
) : Unbinder {
    var target: TellenixStreetModel.TellenixStreetHolder? = target

    init {
        // findRequiredView throws if the row layout lacks a view with id country_name.
        target.streetName = Utils.castView(Utils.findRequiredView(view, R.id.country_name, "field 'streetName'"), R.id.country_name,
            "field 'streetName'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws, since target is nulled below.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.streetName = null
        this.target = null
    }
}

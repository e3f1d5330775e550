/*
 * Binds the two TextViews of a city row into its holder when constructed, and clears those fields
 * again on unbind.
 */
package by.dorrinix.catalog.screen.tellenix.search.city.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

// ButterKnife finds this binding by the holder's binary name.
class `TellenixCityModel$TellenixCityHolder_ViewBinding`(
    holder: TellenixCityModel.TellenixCityHolder,
    view: View
) : Unbinder {
    var holder: TellenixCityModel.TellenixCityHolder? = holder

    init {
        // findRequiredView and castView throw if the id is missing from the row or is not a
        // TextView, so a mismatched layout fails at construction.
        holder.cityName = Utils.castView(Utils.findRequiredView(view, R.id.city_name, "field 'cityName'"), R.id.city_name, "field 'cityName'", TextView::class.java)
        // The region_name view goes into the holder's fullName field.
        holder.fullName = Utils.castView(Utils.findRequiredView(view, R.id.region_name, "field 'fullName'"), R.id.region_name, "field 'fullName'", TextView::class.java)
    }

    override fun unbind() {
        val holder = this.holder
        // A second unbind throws, since the first one drops the holder reference.
        if (holder == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.holder = null

        // lateinit properties can't be assigned null from Kotlin, so the backing fields are cleared directly
        TellenixCityModel.TellenixCityHolder::class.java.getField("cityName").set(holder, null)
        TellenixCityModel.TellenixCityHolder::class.java.getField("fullName").set(holder, null)
    }
}

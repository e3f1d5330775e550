/*
 * Binds the two TextView fields of a CityHolder to views found by id in the row layout when
 * constructed, and clears them again on unbind.
 */
package by.dorrinix.catalog.screen.order_checkout.city.contorller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

class `CityModel$CityHolder_ViewBinding`(
    holder: CityModel.CityHolder,
    view: View
) : Unbinder {
    /**
     * Nullable so that unbind can mark the binding as cleared; null means unbind has already run.
     */
    var holder: CityModel.CityHolder? = holder

    init {
        // findRequiredView throws if the layout has no view with this id, so a missing id fails at
        // construction rather than at first use.
        holder.cityName = Utils.castView(Utils.findRequiredView(view, R.id.city_name, "field 'cityName'"), R.id.city_name, "field 'cityName'", TextView::class.java)
        holder.regionName = Utils.castView(Utils.findRequiredView(view, R.id.region_name, "field 'regionName'"), R.id.region_name, "field 'regionName'", TextView::class.java)
    }

    override fun unbind() {
        val holder = this.holder
        if (holder == null) {
            // A second unbind on the same binding ends here.
            throw IllegalStateException("Bindings already cleared.")
        }
        this.holder = null

        // lateinit properties can't be assigned null from Kotlin, so the backing fields are cleared directly
        CityModel.CityHolder::class.java.getField("cityName").set(holder, null)
        CityModel.CityHolder::class.java.getField("regionName").set(holder, null)
    }
}

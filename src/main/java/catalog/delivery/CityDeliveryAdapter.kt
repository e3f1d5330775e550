/*
 * Shows CityDelivery items in a list by their delivery-city label and filters them by
 * case-insensitive substring match on that label. The filter always searches the full list and
 * hands its matches to publishResults, which swaps them into filteredCities and notifies
 * observers. getCount, getItem, getView and getCityAt all read filteredCities. findCity searches
 * the full list by label prefix instead.
 */
package catalog.delivery

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.format.EvlaDorFormatter.getDeliveryCityLabel
import java.util.Locale

class CityDeliveryAdapter(
    resource: Int,
    context: Context,
    original: List<CityDelivery>
) : ArrayAdapter<CityDelivery>(context, resource, android.R.id.text1) {

    /**
     * The full list as passed in; filtering reads it and never changes it.
     */
    private val allCities = original

    /**
     * Starts as a copy of every city, so all cities show before any filter runs.
     */
    private var filteredCities: List<CityDelivery> = original.toMutableList()

    private val cityFilter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val suggestions = mutableListOf<CityDelivery>()

            // A null or empty constraint restores every city.
            if (constraint.isNullOrEmpty()) {
                suggestions.addAll(allCities)
            } else {
                // The label and the typed text are both lowercased with the default locale, so
                // typing "VILLE" matches the label "Greenville".
                allCities.forEach { cityDelivery ->
                    if (getDeliveryCityLabel(context, cityDelivery).lowercase(Locale.getDefault())
                            .contains(constraint.toString().lowercase(Locale.getDefault()))
                    ) {
                        suggestions.add(cityDelivery)
                    }
                }
            }

            results.values = suggestions
            results.count = suggestions.size

            return results
        }

        // If results.values is not a list, the cast gives null and the current list and views stay
        // as they were.
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            (results.values as? List<CityDelivery>)?.also {
                filteredCities = it
                notifyDataSetChanged()
            }
        }

    }

    override fun getCount(): Int = filteredCities.size

    /**
     * A position at or past the end of the filtered list returns null rather than throwing.
     */
    override fun getItem(position: Int): CityDelivery? {
        return if (position >= filteredCities.size) null else filteredCities[position]
    }

    /**
     * super.getView inflates the layout. The returned view must itself be a TextView for the cast,
     * and its text is replaced by the label instead of the item's toString.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent)
            .also {
                (it as TextView).text = getDeliveryCityLabel(context, getItem(position))
            }
    }

    override fun getFilter(): Filter = cityFilter

    /**
     * Bounds-checked at both ends against the filtered list, so the index follows the current
     * filter.
     */
    fun getCityAt(index: Int): CityDelivery? {
        return if (index >= 0 && index < filteredCities.size) filteredCities[index] else null
    }

    /**
     * Returns the first city in the full list whose label starts with cityName, ignoring case, so
     * "gr" finds "Greenville". Returns null when no label matches.
     */
    fun findCity(cityName: String): CityDelivery? = allCities.find {
        getDeliveryCityLabel(context, it).lowercase(Locale.getDefault())
            .startsWith(cityName, true)
    }

}

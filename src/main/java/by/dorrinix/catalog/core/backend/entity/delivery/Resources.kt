/*
 * Holds delivery reference lists from JSON and lazily pairs cities with regions, caching the
 * pairs.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName

data class Resources(
    @SerializedName("weight_ranges") val weightRanges: List<WeightRange>,
    @SerializedName("regions") val regions: List<Region>,
    @SerializedName("cities") val cities: List<City>,
    private var cachedCityDeliveries: MutableList<CityDelivery>?
) {

    // Pairs each city with its region once and caches the result.
    val cityDeliveries: MutableList<CityDelivery> get() {
        // An empty cached list counts as missing, so a result with no matches is rebuilt on every
        // access.
        if (cachedCityDeliveries.isNullOrEmpty().not()) {
            return cachedCityDeliveries ?: mutableListOf()
        }

        val list = mutableListOf<CityDelivery>()

        // A city whose regiondId matches no region is left out; a city matching several regions
        // adds one pair for each.
        cities.forEach { city ->
            regions.forEach { region ->
                if (region.id.toLong() == city.regiondId) {
                    list.add(CityDelivery(city, region))
                }
            }
        }

        cachedCityDeliveries = list

        return list
    }
}

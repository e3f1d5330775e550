package by.dorrinix.catalog.core.backend.entity.delivery

import com.google.gson.annotations.SerializedName as JsonField

data class Resources(
    @JsonField("weight_ranges") val weightRanges: List<WeightRange>,
    @JsonField("regions") val regions: List<Region>,
    @JsonField("cities") val cities: List<City>,
    private var cityDeliveries: List<CityDelivery>?
) {

    // Pairs each city with its region once and caches the result.
    fun getCityDeliveries(): List<CityDelivery> {
        // An empty cached list counts as not cached, so it is rebuilt on each call.
        if (cityDeliveries.isNullOrEmpty().not()) {
            return cityDeliveries ?: emptyList()
        }

        val list = mutableListOf<CityDelivery>()

        cities.forEach { city ->
            regions.forEach { region ->
                if (region.id.toLong() == city.regiondId) {
                    list.add(CityDelivery(city, region))
                }
            }
        }

        cityDeliveries = list.toList()

        return list
    }
}

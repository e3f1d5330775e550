package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import delivery.CityDelivery

@JsonClass(generateAdapter = true)
data class Resources(
	@Json(name = "weight_ranges") val weightRanges: List<WeightRange>?,
	@Json(name = "regions") val regions: List<Region>?,
	@Json(name = "cities") val cities: List<City>?,
	@Json(ignore = true) var cityDeliveries: List<CityDelivery>? = null,
) {
	// Pairs each city with every region whose id matches the city's region id; a non-empty result is cached in cityDeliveries
	fun computeCityDeliveries(): List<CityDelivery> {
		// Only a non-empty cache is reused; an empty one triggers recomputation on each call.
		cityDeliveries?.takeIf { it.isNotEmpty() }?.let { return it }
		return ArrayList<CityDelivery>().also { result ->
			cities.orEmpty().forEach { city ->
				regions.orEmpty().forEach { region ->
					if (region.id?.toLong() == city.regionId) {
						result.add(CityDelivery(city, region))
					}
				}
			}
			// A copy is cached, so changes to the returned list do not alter it.
			cityDeliveries = ArrayList(result)
		}
	}
}

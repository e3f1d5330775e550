/*
 * Loads a page of towns from the geo model for a query, offset and limit, and formats each town
 * into display strings. The city name gets the type's short name in front unless the type id is
 * "city", and a second line joins the district and region descriptions. The result is an Lce
 * stream that starts with Progress, then emits Data or an Error item. onErrorReturn turns a
 * failure into an Error item instead of ending the stream. A backend error with HTTP 404 is then
 * swapped for CitiesNotCreatedException.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.geo.Towns
import by.dorrinix.catalog.core.backend.model.geo.GeoModel
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.catalog.core.exception.backend.CitiesNotCreatedException
import by.dorrinix.catalog.core.mapping.TownMapping
import by.dorrinix.catalog.core.mapping.entity.town.TownEntity
import by.dorrinix.catalog.core.mapping.entity.town.TownsEntity
import by.dorrinix.core.network.Lce
import io.reactivex.Observable

class GetCitiesInteractor(
    private val geoModel: GeoModel,
    private val townMapping: TownMapping
) {

    /**
     * Returns list of [Lce]<[TownsEntity]>.
     * If backend returns 404 code, [Lce.Error] with [CitiesNotCreatedException] instance is emitted
     * instead of the original error.
     */
    fun getCities(query: String, offset: Int, limit: Int): Observable<Lce<TownsEntity>> =
        geoModel.towns(query, offset, limit)
            .map { towns: Towns ->
                TownsEntity(towns.towns.map { town: Town ->
                    // Town type short name prefix, omitted for cities
                    val cityBuilder = StringBuilder()
                    if (town.type != null) {
                        if (town.type?.id != "city") {
                            cityBuilder.append(town.type?.shortName)
                            cityBuilder.append(' ')
                        }
                    }
                    val cityName = cityBuilder.append(town.name).toString()

                    // District and region descriptions, each skipped for their own centers
                    val regionBuilder = StringBuilder()
                    // Comparing to false skips the district when the flag is true and also when it
                    // is null, so an unknown flag drops the district part too.
                    if (town.isDistrictCenter == false && town.district != null) {
                        regionBuilder.append(town.district?.name)
                        regionBuilder.append(' ')
                        regionBuilder.append(town.district?.type?.fullName)
                    }
                    if (town.isRegionCenter == false && town.region != null) {
                        // A comma goes in only when the district part was written first, giving
                        // "district, region", a single part, or an empty string.
                        if (regionBuilder.toString().isNotEmpty()) {
                            regionBuilder.append(", ")
                        }
                        regionBuilder.append(town.region?.name)
                        regionBuilder.append(' ')
                        regionBuilder.append(town.region?.type?.fullName)
                    }

                    // The raw name is kept next to the formatted city name, and the region line
                    // may be empty.
                    TownEntity(town.id, town.name, cityName, regionBuilder.toString())
                }, towns.page)
            }
            .map<Lce<TownsEntity>> { Lce.Data(it, TownsEntity::class.java) }
            .onErrorReturn { Lce.Error(it, TownsEntity::class.java) }
            .startWith(Lce.Progress(TownsEntity::class.java))
            .map { list: Lce<TownsEntity> ->
                when (list) {
                    is Lce.Error<TownsEntity> -> {
                        // Only a BackendErrorException carrying code 404 is replaced; other errors
                        // keep their own throwable, and Progress and Data pass through unchanged.
                        if (list.throwable is BackendErrorException &&
                            (list.throwable as BackendErrorException).httpException.code() == 404) {
                            Lce.Error(CitiesNotCreatedException(), TownsEntity::class.java)
                        } else {
                            list
                        }
                    }
                    else -> list
                }
            }
}

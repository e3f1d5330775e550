package app.cart.mapping

import app.delivery.town.TownEntity
import app.delivery.town.TownsEntity
import by.dorrinix.catalog.core.backend.entity.geo.Towns
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.catalog.core.exception.backend.CitiesNotCreatedException
import by.dorrinix.core.network.NetworkResult

/**
 * The town search's mapping: a page of towns to the rows it shows, and a backend 404 to
 * [CitiesNotCreatedException] (no town matches the query).
 */
class CityMapper {

    fun mapTowns(towns: Towns): TownsEntity {
        val items = towns.towns.map { t ->
            val address = buildString {
                // Cities get no type prefix; other types prepend their short name and a space.
                if (t.type != null && t.type?.id != "city") {
                    append(t.type?.shortName)
                    append(' ')
                }
                append(t.name)
            }
            val region = buildString {
                // A district or region is named only for a town that is not its centre.
                if (t.isDistrictCenter == false && t.district != null) {
                    append(t.district?.name)
                    append(' ')
                    append(t.district?.type?.fullName)
                }
                if (t.isRegionCenter == false && t.region != null) {
                    if (length > 0) append(", ")
                    append(t.region?.name)
                    append(' ')
                    append(t.region?.type?.fullName)
                }
            }
            TownEntity(t.name, t.id, address, region)
        }
        return TownsEntity(items, towns.page)
    }

    fun mapCities(result: NetworkResult<TownsEntity>): NetworkResult<TownsEntity> =
        if (result is NetworkResult.Error &&
            (result.error as? BackendErrorException)?.httpException?.code() == 404
        ) NetworkResult.Error(CitiesNotCreatedException())
        else result
}

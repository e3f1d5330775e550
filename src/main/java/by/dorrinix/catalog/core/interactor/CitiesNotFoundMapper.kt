/*
 * Rewrites a network result of towns so that an Error caused by a BackendErrorException with HTTP
 * 404 becomes an Error carrying CitiesNotCreatedException for TownsEntity, while any other result,
 * success or error, is returned unchanged.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.catalog.core.exception.backend.CitiesNotCreatedException
import by.dorrinix.core.network.NetworkResult
import app.delivery.town.TownsEntity

class CitiesNotFoundMapper(private val cityInteractor: CityInteractor) :
    Function1<NetworkResult<TownsEntity>, NetworkResult<TownsEntity>> {

    override fun invoke(towns: NetworkResult<TownsEntity>): NetworkResult<TownsEntity> =
        towns.takeIf {
            it is NetworkResult.Error &&
                (it.error as? BackendErrorException)?.httpException?.code() == 404
        }
            ?.run { NetworkResult.Error(CitiesNotCreatedException(), TownsEntity::class.java) }
            ?: towns
}

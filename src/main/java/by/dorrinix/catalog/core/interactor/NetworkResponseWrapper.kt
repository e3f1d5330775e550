/*
 * Wraps a towns entity in a successful NetworkResult, tagged with TownsEntity's class.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.core.network.NetworkResult
import app.delivery.town.TownsEntity

object NetworkResponseWrapper : (TownsEntity) -> NetworkResult.Success<TownsEntity> {
    override fun invoke(it: TownsEntity) = NetworkResult.Success(TownsEntity::class.java, it)
}

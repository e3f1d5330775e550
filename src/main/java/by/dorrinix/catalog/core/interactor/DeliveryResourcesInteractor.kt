/*
 * Gives access to delivery resources by wrapping the model's cached resources stream with the
 * account type's error transformer, so its failures go through the authentication backend.
 * backendErrors is exposed for DeliveryOrderErrorFunction, which parses order creation errors with
 * it.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.BackendErrors
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel
import by.dorrinix.authentication.core.account.OnlinerAccount
import io.reactivex.Observable

class DeliveryResourcesInteractor(
    private val deliveryModel: DeliveryModel,
    private val authenticationBackend: HttpErrorTransformer,
    val backendErrors: BackendErrors
) {

    fun getCachedResources(): Observable<Resources> {
        return OnlinerAccount.Type.applyErrorTransformer(deliveryModel.cacheResources(), authenticationBackend)
    }


}

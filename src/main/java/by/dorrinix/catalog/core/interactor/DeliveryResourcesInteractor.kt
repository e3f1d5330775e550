package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.BackendErrors
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel
import kotlin.jvm.internal.i_2
import io.reactivex.Observable

class DeliveryResourcesInteractor(
    private val deliveryModel: DeliveryModel,
    private val authenticationBackend: HttpErrorTransformer,
    val backendErrors: BackendErrors
) {

    fun getCachedResources(): Observable<Resources> {
        return i_2.Y(deliveryModel.cacheResources(), authenticationBackend)
    }


}

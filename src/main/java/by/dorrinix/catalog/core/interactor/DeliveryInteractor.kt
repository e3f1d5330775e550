/*
 * Exposes delivery data from deliveryModel in two styles. cachedResources and priceRange return
 * Observables that go through applyErrorTransformer with errorTransformer, so their failures reach
 * subscribers already converted. cityDelivery and resources answer synchronously and may return
 * null. backendErrors is exposed so that AddDeliveryOrderErrorMapper can parse order-creation
 * errors.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.catalog.core.backend.BackendErrors
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel

import io.reactivex.Observable

class DeliveryInteractor(
        val deliveryModel: DeliveryModel,
        val errorTransformer: ErrorTransformer,
        val backendErrors: BackendErrors) {

    fun cachedResources(): Observable<Resources> =
            OnlinerAccount.Type.applyErrorTransformer(deliveryModel.cacheResources(), errorTransformer)


    fun cityDelivery(cityId: Long): CityDelivery? = deliveryModel.getCityDelivery(cityId)

    fun priceRange(cityDeliveryFrom: CityDelivery, weightRange: WeightRange, isCourier: Boolean): Observable<PriceRange> {
        return OnlinerAccount.Type.applyErrorTransformer(
                deliveryModel.priceRange(cityDeliveryFrom, weightRange, isCourier), errorTransformer)

    }

    fun resources(): Resources? = deliveryModel.resources()
}

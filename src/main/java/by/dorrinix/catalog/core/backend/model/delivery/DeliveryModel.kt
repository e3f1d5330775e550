/*
 * Keeps an in-memory copy of delivery resources fetched from DeliveryApi and answers city and
 * weight-range lookups from it, while the order, price and order-creation calls go straight to the
 * API on the io scheduler. The resources field is the shared state: cacheResources fills it once
 * and sorts its city list, and excludeCity, findCityDeliveryByName, getCityDelivery and
 * getWeighRange return empty or null results until that has emitted. Order creation maps a
 * DeliveryOrderCreation into the flat DeliveryOrderCreate request body, building the meta URL
 * along the way.
 */
package by.dorrinix.catalog.core.backend.model.delivery

import android.content.Context
import android.net.Uri
import app.rx.SchedulerProvider
import app.ui.LocaleHolder
import by.dorrinix.catalog.core.backend.api.DeliveryApi
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreate
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.backend.entity.delivery.Meta
import by.dorrinix.catalog.core.backend.entity.delivery.Orders
import by.dorrinix.catalog.core.backend.entity.delivery.PriceDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.core.format.EvlaDorFormatter
import okhttp3.ResponseBody
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Collections
import java.util.Date

class DeliveryModel(
    private val context: Context,
    private val deliveryApi: DeliveryApi,
    private val schedulerProviderV2: SchedulerProvider
) {

    companion object {
        private const val SECOND_OFFER = "second_offer"
        private const val STRING_FORMAT = "%s/used/%d"

        private const val MINSK_CITY = 78L
        private const val BREST_CITY = 3L
        private const val VITEBSK_CITY = 19L
        private const val GOMEL_CITY = 35L
        private const val GRODNO_CITY = 56L
        private const val MOGILEV_CITY = 100L

        /**
         * The order of this list is the order in which sortCities places region cities at the head
         * of a city list.
         */
        private val regionCityIds = listOf(
            MINSK_CITY,
            BREST_CITY,
            VITEBSK_CITY,
            GOMEL_CITY,
            GRODNO_CITY,
            MOGILEV_CITY
        )
    }

    /**
     * Stays null until cacheResources receives a response, and is never cleared in this class once
     * set.
     */
    private var resources: Resources? = null

    val isCached: Boolean
        get() = resources != null

    fun resources(): Resources? {
        return resources
    }

    /**
     * Returns a new list, so removing and sorting here never change the cached resources.
     */
    fun excludeCity(cityId: Long?): List<CityDelivery> {
        val cityDeliveries = ArrayList<CityDelivery>()
        if (!isCached) {
            return cityDeliveries
        }

        val resources = resources ?: return cityDeliveries
        resources.cityDeliveries?.let { cityDeliveries.addAll(it) }

        // When cityId is null nothing is removed.
        cityDeliveries.removeAll { cityId != null && it.city.id == cityId }

        sortCities(cityDeliveries)

        return cityDeliveries
    }

    /**
     * Moves each present city whose id is in regionCityIds to the next leading index, so the
     * region cities present lead the list in that order.
     */
    private fun sortCities(cityDeliveries: MutableList<CityDelivery>) {
        //Sort cities by region
        var position = 0
        // Example: for [Grodno(56), X, Minsk(78)], Minsk is swapped from index 2 to 0, giving
        // [Minsk, X, Grodno]; Brest, Vitebsk and Gomel are absent; Grodno is then swapped to index
        // 1, giving [Minsk, Grodno, X], so non-region cities may change their relative order.
        for (i in regionCityIds.indices) {
            // The search starts after the cities already placed, so they are never swapped out.
            for (j in position until cityDeliveries.size) {
                if (cityDeliveries[j].city.id == regionCityIds[i]) {
                    Collections.swap(cityDeliveries, position, j)
                    position++
                    break
                }
            }
        }
    }

    fun cacheResources(): Observable<Resources> {
        if (resources != null) {
            // A cached value is emitted at once, with no network call and no subscribeOn.
            return Observable.just(resources!!)
        }
        return deliveryApi.resources()
                .flatMap { resources ->
                    this.resources = resources
                    // Sorts the cached list in place, so later lookups and excludeCity copies see
                    // region cities first.
                    sortCities(resources.cityDeliveries)
                    Observable.just(resources)
                }
                .subscribeOn(schedulerProviderV2.io())
    }

    fun orders(accessToken: String, evlaDorId: Long?): Observable<Orders> {
        return deliveryApi.orders(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), evlaDorId)
                .subscribeOn(schedulerProviderV2.io())
    }

    fun addDeliveryOrder(accessToken: String, deliveryOrderCreation: DeliveryOrderCreation): Observable<ResponseBody> {
        // The request body is built when this method is called, not when the Observable is
        // subscribed.
        val deliveryOrderCreate = makeDeliveryOrderCreate(deliveryOrderCreation)
        return deliveryApi.createDeliveryOrder(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), deliveryOrderCreate)
                .subscribeOn(schedulerProviderV2.io())
    }

    fun price(weightId: Int?, cityFromId: Long?, cityToId: Long): Observable<PriceDelivery> {
        return deliveryApi.price(weightId, cityFromId, cityToId)
                .subscribeOn(schedulerProviderV2.io())
    }

    fun priceRange(cityDeliveryFrom: CityDelivery?, weightRange: WeightRange?, isUnusalParcel: Boolean?): Observable<PriceRange> {
        // A missing city or weight range is sent as 0, and the flag is sent as 1 only when it is
        // true, so both null and false become 0.
        return deliveryApi.priceRange(
                cityDeliveryFrom?.city?.id ?: 0L,
                weightRange?.id ?: 0,
                if (isUnusalParcel != null && isUnusalParcel) 1 else 0
        ).subscribeOn(schedulerProviderV2.io())
    }

    fun findCityDeliveryByName(name: String): CityDelivery? {
        return resources?.let {
            // The inner return leaves the whole method and yields the first city whose formatted
            // label contains name as a case-sensitive substring, or null.
            return it.cityDeliveries?.firstOrNull { EvlaDorFormatter.getDeliveryCityLabel(context, it).contains(name) }
        }
    }

    private fun makeDeliveryOrderCreate(deliveryOrderCreation: DeliveryOrderCreation): DeliveryOrderCreate {
        val evlaDorId = deliveryOrderCreation.evlaDor?.id
        val cityIdFrom = deliveryOrderCreation.cityDeliveryFrom?.city?.id
        val cityIdTo = deliveryOrderCreation.cityDeliveryTo?.city?.id
        val contactName = deliveryOrderCreation.contactName
        val email = deliveryOrderCreation.email
        val street = deliveryOrderCreation.street
        val house = deliveryOrderCreation.house
        val housing = deliveryOrderCreation.housing
        val apartment = deliveryOrderCreation.apartment
        val phone = deliveryOrderCreation.phone
        // A missing courier date is replaced by the current date before it is formatted.
        val courierDate = DeliveryTextFormatter.isoDateFormat.format(deliveryOrderCreation.courierDate ?: Date())
        val courierTime = deliveryOrderCreation.courierTime?.value
        val note = deliveryOrderCreation.note
        val meta = Meta(deliveryOrderCreation.evlaDor?.product?.name,
                makeMetaUrl(deliveryOrderCreation.evlaDor?.product?.htmlUrl, deliveryOrderCreation.evlaDor?.id))

        return DeliveryOrderCreate(
                SECOND_OFFER,
                evlaDorId,
                cityIdFrom,
                cityIdTo,
                contactName,
                email,
                street,
                house,
                housing,
                apartment,
                phone,
                courierDate,
                courierTime,
                note,
                meta)
    }

    private fun makeMetaUrl(url: Uri?, id: Long?): String? {
        var metaUrl: String? = null
        if (url != null && id != null) {
            // The URL is followed by "/used/" and the id, so id 42 gives "<url>/used/42"; the
            // result is null unless both values are present.
            metaUrl = String.format(LocaleHolder.BELARUS, STRING_FORMAT, url, id)
        }
        return metaUrl
    }

    fun getCityDelivery(cityId: Long?): CityDelivery? {
        // Returns null when resources are not cached or no city id matches.
        return resources?.cityDeliveries?.firstOrNull { it.city.id == cityId }
    }

    fun getWeighRange(id: Int): WeightRange? {
        return resources?.weightRanges?.firstOrNull { it.id == id }
    }
}

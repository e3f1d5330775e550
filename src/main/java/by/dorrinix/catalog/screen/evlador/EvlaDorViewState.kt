/*
 * Carries the data one load produces for the screen: the offer, delivery availability and options,
 * a Belpost order and product parameter groups.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.delivery.BelpostOrder
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

class EvlaDorViewState {
    var offer: EvlaDor? = null
    var deliveryAvailable = false
    /**
     * These lists are val, so callers fill them in place with addAll rather than replacing them.
     */
    val cityDeliveries: ArrayList<CityDelivery> = ArrayList()
    var belpostOrder: BelpostOrder? = null
    val parameterGroups: ArrayList<ProductParameterGroup> = ArrayList()
    var cityDelivery: CityDelivery? = null
}

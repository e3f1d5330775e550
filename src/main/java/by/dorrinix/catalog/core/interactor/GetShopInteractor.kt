/*
 * Holds a shop model privately and exposes its shop mapping internally, which ShopContactsFunction
 * uses as its receiver.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.mapping.ShopMapping

class GetShopInteractor internal constructor(private val shopModel: ShopModel,
                                             internal val shopMapping: ShopMapping)

/*
 * Groups a shop's info, category, category names and delivery town in one mutable holder whose
 * fields all start null.
 */
package app.shop

import app.delivery.town.DeliveryTownEntity
import by.dorrinix.catalog.core.backend.entity.shop.ShopCategory
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo

class ShopDetails {
    var shopInfo: ShopInfo? = null
    var shopCategory: ShopCategory? = null
    var categories: ArrayList<String>? = null
    var details: DeliveryTownEntity? = null
}

package ecommerce.bundle

import android.os.Bundle
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import ecommerce.EcommerceEntity

/**
 * One accessory as an analytics item: its place in the list (from 1), the shop's prime flag and id.
 */
fun Accessory.toItemBundle(position: Int, isPrime: Boolean, shopId: Long?): Bundle =
    EcommerceEntity.fromAccessory(this, position = position, isPrime = isPrime, shopId = shopId).toItemBundle(null)

/**
 * The view_item_list event's bundle for items already turned into bundles, laid out as
 * EcommerceEntity.createListBundle lays out its list.
 */
fun createItemListBundle(pageType: String?, items: ArrayList<Bundle>, listName: String?, listId: String?): Bundle =
    Bundle().also { bundle ->
        bundle.putParcelableArrayList("items", items)
        pageType?.also { bundle.putString("page_type", it) }
        listName?.also { bundle.putString("item_list_name", it) }
        listId?.also { bundle.putString("item_list_id", it) }
    }

/*
 * Holds a shop's product-filter state (backend schema entries, sort order, delivery town, result
 * count and a map of selected filter values per schema key) and tells registered Subscriber
 * objects when it changes. Most mutators edit the keys map using one of four value shapes (array,
 * tree, range, boolean) and then call filterOnChanged on every subscriber, while setProductsCount
 * calls filterCountChanged instead. setFilter, setSelectedKeys, sortKeys and clearOrder change
 * state without notifying, so callers must trigger any refresh themselves.
 */
package by.dorrinix.catalog.core.backend.entity.filter

import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.backend.entity.product.OrderField
import by.dorrinix.catalog.core.backend.entity.product.OrderRule
import by.dorrinix.catalog.core.backend.entity.shop.schema.BaseSchemaFilter
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.SchemaSection
import app.delivery.town.DeliveryTownEntity
import androidx.collection.ArraySet

/**
 * The keys map comes from mutableMapOf, so it keeps insertion order; sortKeys depends on that
 * order.
 */
open class ShopProductFilter(
        val schema: MutableList<Pair<String, BaseSchemaFilter>> = mutableListOf(),
        private var order: Order = DEFAULT_ORDER,
        private var town: DeliveryTownEntity? = null,
        private var productsCount: Int = 0,
        private val keys: MutableMap<String, BaseProductFilter> = mutableMapOf()
) {

    object Keys {
        const val ORDER = "order"
    }

    companion object {
        const val NAME: String = "ShopProductFilter"
        /**
         * isDefault compares the current order against this value, and clearOrder resets the order
         * to it.
         */
        val DEFAULT_ORDER = Order(OrderField.RATING, OrderRule.DESCENDING)

        /**
         * The getter builds a new list on every access.
         */
        val orders: List<Order>
            get() = listOf(
                Order(OrderField.RATING, OrderRule.DESCENDING),
                Order(OrderField.PRICE, OrderRule.ASCENDING),
                Order(OrderField.PRICE, OrderRule.DESCENDING),
                Order(OrderField.DATE, OrderRule.DESCENDING),
                Order(OrderField.REVIEWS_RATING, OrderRule.DESCENDING)
            )
    }

    /**
     * Because this is a set, adding the same subscriber twice still means it is notified only once
     * per change.
     */
    private val subscribers = ArraySet<Subscriber>()

    private fun notifySubscribers() {
        subscribers.forEach { it.filterOnChanged() }
    }

    fun getDeliveryTown(): DeliveryTownEntity? {
        return town
    }

    fun getOrder(): Order {
        return order
    }

    fun getProductsCount(): Int {
        return productsCount
    }

    fun addSubscriber(subscriber: Subscriber) {
        subscribers.add(subscriber)
    }

    fun clear() {
        productsCount = 0
        keys.clear()
        schema.clear()
        notifySubscribers()
    }

    /**
     * Only array values are removed, including TreeProductFilter since it subclasses
     * ArrayProductFilter; range and boolean values are left alone and no notification is sent.
     */
    fun clearArrayFilter(key: String?) {
        val element: BaseProductFilter? = keys[key]
        if (element != null
            && element is ArrayProductFilter
        ) {
            keys.remove(key)
            notifySubscribers()
        }
    }

    /**
     * Unlike setOrder, this does not notify subscribers.
     */
    fun clearOrder() {
        order = DEFAULT_ORDER
    }

    fun clearSubscribers() {
        subscribers.clear()
    }

    /**
     * The four hashes are folded with factor 31; the BaseProductFilter classes do not override
     * hashCode, so the keys part depends on which filter instances are stored, not only on their
     * contents.
     */
    val id: Int
        get() = ((schema.hashCode() * 31 + order.hashCode()) * 31 + (town?.hashCode() ?: 0)) * 31 + keys.hashCode()

    /**
     * Schema, town and product count are ignored here.
     */
    fun isDefault(): Boolean {
        return order == DEFAULT_ORDER && keys.isEmpty()
    }

    fun removeSubscriber(subscriber: Subscriber) {
        subscribers.remove(subscriber)
    }

    /**
     * Replaces whatever is stored under key with a tree filter that selects every given section as
     * a (key, title) pair.
     */
    fun selectAllTreeFilter(key: String?, sections: List<SchemaSection>) {
        if (key == null) return
        keys[key] =
            TreeProductFilter(
                key,
                sections.map { Pair(it.key, it.title) }.toMutableList()
            )
        notifySubscribers()
    }

    /**
     * Works as a toggle: a second call removes the entry, whatever filter type is stored under
     * key.
     */
    fun setBooleanFilter(key: String) {
        if (keys[key] == null) {
            keys[key] =
                BooleanProductFilter(
                    key
                )
        } else {
            keys.remove(key)
        }
        notifySubscribers()
    }

    fun setDeliveryTown(town: DeliveryTownEntity) {
        if (this.town != town) {
            this.town = town
            notifySubscribers()
        }
    }

    /**
     * Town and product count are not copied, and no notification is sent; the filter objects are
     * shared with the source, so later in-place edits of an array list show up in both.
     */
    fun setFilter(filter: ShopProductFilter?) {
        if (filter == null) return
        schema.clear()
        schema.addAll(filter.schema)
        order = filter.getOrder()
        keys.clear()
        keys.putAll(filter.keys)
    }

    /**
     * Subscribers are notified even when the order is unchanged.
     */
    fun setOrder(newOrder: Order) {
        if (newOrder != this.order) {
            this.order = newOrder
        }
        notifySubscribers()
    }

    /**
     * Only filterCountChanged is sent, and only when the count actually changes.
     */
    fun setProductsCount(productsCount: Int) {
        if (this.productsCount != productsCount) {
            this.productsCount = productsCount
            subscribers.forEach { it.filterCountChanged(productsCount) }
        }
    }

    fun setRange(key: String?, from: String, to: String) {
        if (key == null) return

        // Commas become dots, then each non-empty bound is padded or cut to two decimals: "12,5"
        // gives "12.50", "7" gives "7.00", "3." gives "3.00", and "1.999" gives "1.99", which is
        // truncated rather than rounded.
        var fromPrice = from.replace(',', '.')
        var toPrice = to.replace(',', '.')
        // Bring both bounds to exactly two decimal places
        if (fromPrice.isNotEmpty()) {
            val enterPointLocation = fromPrice.indexOf('.')
            if (enterPointLocation == -1) {
                fromPrice = fromPrice + ".00"
            } else {
                val enterPoint = fromPrice.substring(enterPointLocation + 1, fromPrice.length)
                val length = enterPoint.length
                if (length > 2) {
                    fromPrice = fromPrice.substring(0, enterPointLocation + 3)
                } else if (length == 0) {
                    fromPrice = fromPrice + "00"
                } else if (length != 2) {
                    fromPrice = fromPrice + "0"
                }
            }
        } else {
            fromPrice = ""
        }
        if (toPrice.isNotEmpty()) {
            val enterPointLocation = toPrice.indexOf('.')
            if (enterPointLocation == -1) {
                toPrice = toPrice + ".00"
            } else {
                val enterPoint = toPrice.substring(enterPointLocation + 1, toPrice.length)
                val length = enterPoint.length
                if (length > 2) {
                    toPrice = toPrice.substring(0, enterPointLocation + 3)
                } else if (length == 0) {
                    toPrice = toPrice + "00"
                } else if (length != 2) {
                    toPrice = toPrice + "0"
                }
            }
        } else {
            toPrice = ""
        }
        // A new key is stored even when both bounds are empty (as ("", "")), but an existing key
        // with both bounds empty is removed.
        if (keys[key] == null) {
            keys[key] =
                RangeProductFilter(
                    key,
                    Pair(fromPrice, toPrice)
                )
        } else {
            if (fromPrice.isEmpty() && toPrice.isEmpty()) {
                keys.remove(key)
            } else {
                keys[key] =
                    RangeProductFilter(
                        key,
                        Pair(fromPrice, toPrice)
                    )
            }
        }
        notifySubscribers()
    }

    /**
     * Only the first call after creation or clear fills the schema; later calls are ignored until
     * the schema is empty again.
     */
    fun setSchema(schema: List<Pair<String, BaseSchemaFilter>>) {
        if (this.schema.isEmpty()) {
            schema.toCollection(this.schema)
            notifySubscribers()
        }
    }

    /**
     * The map is replaced without notifying subscribers.
     */
    fun setSelectedKeys(keys: Map<String, BaseProductFilter>) {
        this.keys.clear()
        this.keys.putAll(keys)
    }

    /**
     * Rebuilds the map so that keys absent from the schema come first in their current order,
     * followed by keys in schema order; with schema [a, b] and keys {b, x, a}, the result is {x,
     * a, b}.
     */
    fun sortKeys() {
        val map = mutableMapOf<String, BaseProductFilter>()
        schema.forEach {
            if (keys.keys.contains(it.first)) {
                val entry = keys[it.first] ?: return@forEach

                map[it.first] = entry
            }
        }
        val fastMap = keys.filterNot { it.key in map.keys }
        val newMap = mutableMapOf<String, BaseProductFilter>()
        newMap.putAll(fastMap)
        newMap.putAll(map)

        setSelectedKeys(newMap)
    }

    /**
     * Toggles one option inside an array filter: an absent arrayKey is added, a present one is
     * removed, and the whole key is dropped once its list becomes empty.
     */
    fun updateArrayFilterItem(key: String?, arrayKey: String, arrayValue: String, isTree: Boolean = false) {
        if (key == null) return
        val item: BaseProductFilter? = keys[key]
        if (item != null) {

            val current = item as ArrayProductFilter
            val selected = current.getSelectedKeys()
            val index = selected.indexOfFirst { it.first == arrayKey }
            if (index == -1) {
                // The list stored inside the filter is edited in place, not copied.
                selected.add(Pair(arrayKey, arrayValue))
            } else {
                selected.removeAt(index)
                if (selected.isEmpty()) {
                    keys.remove(key)
                }
            }
        } else {
            // isTree only decides the type when the key is created; an existing entry keeps its
            // type.
            if (!isTree) {
                keys[key] =
                    ArrayProductFilter(key, mutableListOf(Pair(arrayKey, arrayValue)))
            } else {
                keys[key] =
                    TreeProductFilter(key, mutableListOf(Pair(arrayKey, arrayValue)))
            }
        }
        notifySubscribers()
    }

    open class BaseProductFilter(
            val key: String
    )

    open class ArrayProductFilter(key: String, private val selected: MutableList<Pair<String, String>>) :
        BaseProductFilter(key) {

        /**
         * Returns the live list, which updateArrayFilterItem edits directly.
         */
        fun getSelectedKeys(): MutableList<Pair<String, String>> {
            return selected
        }
    }

    /**
     * The bounds are stored as setRange normalised them; either one may be an empty string.
     */
    class RangeProductFilter(key: String, val range: Pair<String, String>) :
        BaseProductFilter(key)

    class BooleanProductFilter(key: String) :
        BaseProductFilter(key)

    class TreeProductFilter(key: String, selected: MutableList<Pair<String, String>>) :
        ArrayProductFilter(key, selected)

    /**
     * This is the live map behind a read-only type, so callers see later changes.
     */
    fun getSelectedKeys(): Map<String, BaseProductFilter> {
        return keys
    }
}

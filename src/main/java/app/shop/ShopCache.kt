/*
 * Holds one mutable HashMap whose keys and values are both typed Any.
 */
package app.shop

class ShopCache {
    val map = HashMap<Any, Any>()
}

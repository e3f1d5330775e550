/*
 * Holds offer positions, shops keyed by id, shop cities and per-city position counts parsed by
 * Gson, with empty constructor defaults. The getters turn a missing positions holder into an empty
 * offer list, and withoutOffers returns a copy whose positions are null.
 */
package by.dorrinix.catalog.core.backend.entity.offer

import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.backend.entity.shop.ShopCity

import com.google.gson.annotations.SerializedName

data class OffersContainer(
    @SerializedName("positions")
    val positions: OffersHolder? = OffersHolder(),
    @SerializedName("shops")
    val shops: Map<Long, Shop>? = emptyMap(),
    @SerializedName("towns")
    val shopCities: List<ShopCity>? = emptyList(),
    @SerializedName("positions_count_by_town")
    val shopCitiesFrequency: Map<String, Int>? = emptyMap()
) {

    val primaryOffers: List<Offer> get() = positions?.primaryOffers ?: emptyList()

    /**
     * Builds a new mutable list on each access, holding only the primary offers.
     */
    val offers: List<Offer>
        get() {
            val offers = mutableListOf<Offer>()
            offers.addAll(primaryOffers)
            return offers
        }

    fun getShop(shopId: Long?) = shops?.get(shopId)

    fun withoutOffers() = copy(positions = null)

    companion object {
        val EMPTY = OffersContainer(OffersHolder(), emptyMap(), emptyList(), emptyMap())
    }
}

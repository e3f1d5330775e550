package app.cache

import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop

/**
 * The offer a user picked on the offers page, handed to the offer screen: the offers page sets the
 * product, offer, shop and the offer's cart position id before opening it, the offer screen reads
 * them and keeps the cart position id of the offer. One instance is shared (a Koin single); each
 * screen clears what it set when it closes.
 */
class OffersCache {

    var product: Product? = null

    var offer: Offer? = null

    var shop: Shop? = null

    var town: String? = null

    var positionId: String? = null

    var offers: OffersContainer? = null

    var filters: OffersState? = null

    var state: Parcelable? = null
}

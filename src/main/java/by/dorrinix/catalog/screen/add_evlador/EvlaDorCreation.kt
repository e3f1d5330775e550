/*
 * Holds the mutable draft of an offer being created or edited: town, product, descriptive texts,
 * price, delivery weight and city, photos and quantity. Screens write into it field by field.
 * AddCostPresenter reads weightRange, cityDelivery and unusualParcel from it to fetch priceRange,
 * then stores the result back here.
 */
package by.dorrinix.catalog.screen.add_evlador

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery
import by.dorrinix.catalog.core.backend.entity.delivery.PriceRange
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.core.backend.entity.geo.Town
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload

class EvlaDorCreation {

    companion object {
        val defaultWeights: List<Int> = listOf(9, 18)
        val emptySlots: ArrayList<String?> = ArrayList()

        /**
         * Three null phone slots, copied into priceOptions.
         */
        init {
            emptySlots.add(null)
            emptySlots.add(null as String?)
            emptySlots.add(null as String?)
        }
    }

    var town: Town? = null
    var productDescription: String? = null
    var condition: String? = null
    var defect: String? = null
    var product: Product? = null
    var warranty: String? = null
    var packaging: String? = null
    var unusualParcel: Boolean = false
    var price: Price? = null
    var weightRange: WeightRange? = null
    var cityDelivery: CityDelivery? = null
    val photos: ArrayList<SecondPhotoUpload> = ArrayList()
    /**
     * Each draft gets its own copy of defaultWeights, so edits here leave the shared companion
     * list and other drafts untouched.
     */
    val weightOptions: ArrayList<Int?> = ArrayList(defaultWeights)
    val priceOptions: ArrayList<String?> = ArrayList(emptySlots)
    var quantity: Int = 5

    var sellWithDelivery = true

    var priceRange: PriceRange = PriceRange.empty()

    /**
     * This only ever switches delivery off. A product with isDeliveryAvailable false clears
     * sellWithDelivery, while a later product with delivery available leaves it false.
     */
    fun updateProduct(product: Product) {
        this.product = product
        if (!product.isDeliveryAvailable) {
            sellWithDelivery = false
        }
    }
}

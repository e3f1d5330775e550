/*
 * Sends ecommerce events to Firebase Analytics for purchases, cart removals, item selection,
 * wishlist additions and checkout steps. Each method maps cart positions or a product into
 * EcommerceEntity values, then turns them into a Bundle through EcommerceEntity helpers before
 * logging. One instance is shared through getInstance, which creates it on the first call.
 */
package by.dorrinix.catalog.core.analytics

import android.content.Context

import by.dorrinix.catalog.core.analytics.ecommerce.EcommerceEntity
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.mapping.entity.ShortPositionEntity
import cart2.CartOrderEntity
import by.dorrinix.catalog.core.mapping.entity.cart.CartPositionEntity
import by.dorrinix.catalog.core.mapping.entity.checkout_flow.BaseCheckoutFlowStateModelEntity

class FirebaseAnalytics(context: Context) {

    companion object {
        var instance: FirebaseAnalytics? = null

        fun getInstance(context: Context): FirebaseAnalytics {
            // Locking on the class object means concurrent first calls create only one instance.
            // The context passed after the instance exists is ignored.
            return synchronized(FirebaseAnalytics::class.java) {
                instance ?: FirebaseAnalytics(context).also {
                    instance = it
                }
            }
        }
    }

    val firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)

    /**
     * Items come from the checkout state's cart positions. If the cart position or its list is
     * null, items is null and is passed on as null.
     */
    fun logPurchase(checkoutFlowStateModelEntity: BaseCheckoutFlowStateModelEntity, cartOrderEntity: CartOrderEntity) {
        val items = checkoutFlowStateModelEntity.cartPosition?.let {
            it.positions?.map { position ->
                EcommerceEntity(
                    productKey = position.productKey,
                    productName = position.product?.fullName,
                    productDesc = position.product?.microDescription,
                    productBrand = null,
                    productCategory = null,
                    productPrice = position.productPrice?.amount,
                    productCurrency = position.productPrice?.currency,
                    quantity = position.quantity,
                    shopId = checkoutFlowStateModelEntity.cartPosition?.shopId
                )
            }
        }

        firebaseAnalytics.logEvent(
            "purchase",
            EcommerceEntity.buildItemListBundle(items).apply {
                putString("transaction_id", cartOrderEntity.key)
                // The delivery price is logged as shipping; a null price omits the key, and a
                // non-numeric one logs 0.0.
                cartOrderEntity.price.deliveryPrice?.let { putDouble("shipping", it.toDoubleOrNull() ?: 0.0) }
                // The event's currency is taken from the delivery currency, not from the item
                // prices.
                putString("currency", cartOrderEntity.price.deliveryCurrency)
                // value is the final price minus the delivery price, as text from PriceFormatter.
                // Commas become dots before parsing, so "12,50" gives 12.5, and unparsable text
                // gives 0.0.
                putDouble("value", PriceFormatter.subtractPrices(checkoutFlowStateModelEntity.finalPrice?.amount, cartOrderEntity.price.deliveryPrice).replace(',', '.').toDoubleOrNull() ?: 0.0)
            }
        )
    }

    /**
     * Logs a single position with the quantity given by the caller, not the position's own
     * quantity. Brand and category are left null.
     */
    fun removeFromCart(shopId: Long?, position: ShortPositionEntity, quantity: Int?) {
        val model = EcommerceEntity(
            position.productKey,
            position.product?.fullName,
            position.product?.microDescription,
            null,
            null,
            position.productPrice?.amount,
            position.productPrice?.currency,
            quantity,
            shopId
        )
        firebaseAnalytics.logEvent("remove_from_cart", model.toItemsBundle())
    }

    fun selectItem(product: Product, listName: String?) {
        // The list name is passed through so the event records which list the product was picked
        // from.
        firebaseAnalytics.logEvent("select_item", EcommerceEntity.fromProduct(product, listName).toItemsBundle())
    }

    fun addToWishlist(product: Product) {
        // Passes no list name and a true flag to fromProduct.
        firebaseAnalytics.logEvent("add_to_wishlist", EcommerceEntity.fromProduct(product, null, true).toItemsBundle())
    }

    fun addShippingInfo(cartPositionEntity: CartPositionEntity) {
        val model = cartPositionEntity.positions?.map {
            EcommerceEntity(
                it.productKey,
                it.product?.fullName,
                it.product?.microDescription,
                null,
                null,
                it.productPrice?.amount,
                it.productPrice?.currency,
                it.quantity,
                cartPositionEntity.shopId
            )
        }
        // If positions is null, model is null. A null list name and a false flag are passed to
        // buildItemListBundle.
        firebaseAnalytics.logEvent("add_shipping_info", EcommerceEntity.buildItemListBundle(model, null, false))
    }

    fun addPaymentInfo(cartPositionEntity: CartPositionEntity) {
        val model = cartPositionEntity.positions?.map {
            EcommerceEntity(
                it.productKey,
                it.product?.fullName,
                it.product?.microDescription,
                null,
                null,
                it.productPrice?.amount,
                it.productPrice?.currency,
                it.quantity,
                cartPositionEntity.shopId
            )
        }
        // Builds the same item list as addShippingInfo; only the event name differs.
        firebaseAnalytics.logEvent("add_payment_info", EcommerceEntity.buildItemListBundle(model, null, false))
    }
}

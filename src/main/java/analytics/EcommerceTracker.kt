package analytics

import android.content.Context
import android.os.Bundle
import by.dorrinix.catalog.core.backend.entity.payment.PaymentGroup
import by.dorrinix.catalog.core.backend.entity.product.Product
import cart2.CartOrderEntity
import cart2.CartPositionEntity
import catalog.product.offer.ProductEntity
import app.checkout.state.CheckoutFlowState
import com.google.firebase.analytics.FirebaseAnalytics
import app.delivery.model.UriPair
import ecommerce.EcommerceEntity
import ecommerce.EcommerceEntity.EcommerceEntityFactory
import link.Link
import pickup.point.PickupPointEntity
import price.util.PriceUtils
import app.ui.LocaleHolder
import app.widget.model.ProductWidgetEntity

/**
 * Turns catalog, cart and checkout data into analytics bundles and sends each one through firebase
 * with an event name.
 */
class EcommerceTracker(context: Context) {

    enum class PaymentStep(val step: String) {
        OPEN("open"),
        SELECT("select"),
        ADD("add")
    }

    enum class ProductPageType(val type: String) {
        DETAIL("product_detailed"),
        REVIEW("product_reviews"),
        PRICES("product_prices"),
        PRICES_ACCESSORIES("accessories_from_shop"),
        PRODUCT_LISTING("product_listing"),
        PRODUCT_COMPARE("product_compare"),
        BOOKMARKS("bookmarks"),
        SHOP_PRODUCTS("shop_products");

        // The screens read the page type under this name.
        val value: String get() = type
    }

    companion object {

        /**
         * Starts null, so callers must handle a tracker that has not been set.
         */
        var instance: EcommerceTracker? = null

        /**
         * A missing or unparsable price is sent as 0.0, and the currency is always "BYN". "12.50"
         * gives 12.5, while "12,50" gives 0.0 because no comma is replaced here.
         */
        fun putPriceAndCurrency(bundle: Bundle, price: String?) {
            val priceValue = price?.toDoubleOrNull() ?: 0.0
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, priceValue)
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "BYN")
        }

        fun logViewItemList(
            tracker: EcommerceTracker,
            pageType: String,
            listName: String?,
            products: ArrayList<EcommerceEntity>,
            widgetTitle: String?,
            widgetType: String?,
            widgetConfigType: String?,
            widgetPosition: Int?,
            widgetConfigLayout: String? = null,
            itemListName: String? = null
        ) {
            val bundle = EcommerceEntityFactory.createListBundle(pageType, products, "widget")
            widgetTitle?.let { bundle.putString("widget_title", it) }
            bundle.putString("widget_page_id", "main")
            // Type values are lowercased with the app locale, so "PRODUCTS" and "products" are
            // reported the same way.
            widgetType?.let { bundle.putString("widget_type", it.lowercase(LocaleHolder.locale)) }
            widgetConfigType?.let { bundle.putString("widget_config_type", it.lowercase(LocaleHolder.locale)) }
            // Positions arrive zero-based and are sent one-based, so 0 becomes 1.
            widgetPosition?.let { bundle.putInt("widget_position", it + 1) }
            listName?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, it) }
            itemListName?.let { bundle.putString("item_list_name", it) }
            widgetConfigLayout?.let { bundle.putString("widget_config_layout", it) }
            tracker.firebase.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
        }

        fun logViewItemListFromEntities(
            tracker: EcommerceTracker,
            pageType: String,
            listName: String?,
            products: List<ProductWidgetEntity>,
            widgetTitle: String?,
            widgetType: String? = "products",
            widgetConfigType: String? = "vertical",
            widgetPosition: Int? = null,
            itemListName: String? = null
        ) {
            // Each item gets its one-based place in the list, so the first product gets 1.
            val items = products
                .mapIndexed { index, product -> EcommerceEntityFactory.fromProductEntity(product, index + 1) }
                .toCollection(ArrayList<EcommerceEntity>())

            logViewItemList(
                tracker,
                pageType,
                listName,
                items,
                widgetTitle,
                widgetType,
                widgetConfigType ?: "vertical",
                widgetPosition,
                null,
                itemListName
            )
        }

        /**
         * Builds the same bundle as logViewItemList but sends SELECT_ITEM. itemListName and
         * widgetConfigLayout are in the opposite order here, so pass them by name.
         */
        fun logSelectItemWidget(
            tracker: EcommerceTracker,
            pageType: String,
            listName: String?,
            products: ArrayList<EcommerceEntity>,
            widgetTitle: String?,
            widgetType: String?,
            widgetConfigType: String?,
            widgetPosition: Int?,
            itemListName: String? = null,
            widgetConfigLayout: String? = null
        ) {
            val bundle = EcommerceEntityFactory.createListBundle(pageType, products, "widget")
            widgetTitle?.let { bundle.putString("widget_title", it) }
            bundle.putString("widget_page_id", "main")
            widgetType?.let { bundle.putString("widget_type", it.lowercase(LocaleHolder.locale)) }
            widgetConfigType?.let { bundle.putString("widget_config_type", it.lowercase(LocaleHolder.locale)) }
            widgetPosition?.let { bundle.putInt("widget_position", it + 1) }
            listName?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, it) }
            itemListName?.let { bundle.putString("item_list_name", it) }
            widgetConfigLayout?.let { bundle.putString("widget_config_layout", it) }
            tracker.firebase.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
        }
    }

    val firebase = FirebaseAnalytics.getInstance(context)

    /**
     * The home widgets log a click on this tracker; see the companion's logSelectItemWidget.
     */
    fun logSelectItemWidget(pageType: String, listName: String?, products: List<EcommerceEntity>, widgetTitle: String?,
                            widgetType: String?, widgetConfigType: String?, widgetPosition: Int?, itemListName: String? = null) =
        Companion.logSelectItemWidget(this, pageType, listName, ArrayList(products), widgetTitle, widgetType, widgetConfigType,
            widgetPosition, itemListName)

    fun logSelectItem(product: ProductEntity, widgetPosition: Int, widgetTitle: String?) {
        val entity = EcommerceEntityFactory.fromCatalogProduct(product, widgetTitle, widgetPosition)
        firebase.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, entity.toItemsBundle(null))
    }

    fun logAddShippingInfo(cartPositionEntity: CartPositionEntity, pickupPoint: PickupPointEntity?) {
        // Positions that are null give a null list, not an empty one.
        val cartPositions: ArrayList<EcommerceEntity>? = cartPositionEntity.positions
            ?.map { EcommerceEntityFactory.fromCartPosition(cartPositionEntity.shopId, it) }
            ?.let { ArrayList(it) }

        val bundle = EcommerceEntityFactory.createListBundle("order_shipping_info", cartPositions)
        putPriceAndCurrency(bundle, cartPositionEntity.totalPositionsPriceNotFormatted)

        // No pickup point means courier delivery. Otherwise the tier carries the point's id.
        val tier = if (pickupPoint == null) {
            ShippingTier(pupId = null, type = "courier")
        } else {
            ShippingTier(pupId = pickupPoint.id, type = "pup")
        }
        // The tier is sent as a JSON string built by ShippingTier.toString.
        bundle.putString(FirebaseAnalytics.Param.SHIPPING_TIER, tier.toString())

        firebase.logEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle)
    }

    fun logAddToWishlist(product: ProductEntity, screenName: String) {
        val bundle = EcommerceEntityFactory.fromCatalogProduct(product, listName = screenName).toItemsBundle(null)
        firebase.logEvent("add_to_wishlist", bundle)
    }

    fun logAddProductToWishlist(product: Product, type: String?) {
        val bundle = EcommerceEntityFactory.fromProduct(product, listName = type).toItemsBundle(null)
        firebase.logEvent("add_to_wishlist", bundle)
    }

    fun logHomepageItems(
        listName: String?,
        products: List<UriPair>,
        widgetTitle: String?,
        widgetType: String?,
        widgetConfigType: String?,
        widgetPosition: Int?
    ) {
        // quantity holds the one-based list position, not an item count.
        val entities = products
            .mapIndexed { index, item -> EcommerceEntity(productKey = item.uri.toString(), quantity = index + 1) }
            .toCollection(ArrayList<EcommerceEntity>())

        logViewItemList(
            tracker = this,
            pageType = "homepage",
            listName = listName,
            products = entities,
            widgetTitle = widgetTitle,
            widgetType = widgetType,
            widgetConfigType = widgetConfigType,
            widgetPosition = widgetPosition
        )
    }

    fun logAddPaymentInfo(
        cartPositionEntity: CartPositionEntity,
        paymentGroups: List<PaymentGroup>?,
        paymentType: String?,
        step: PaymentStep
    ) {
        val cartPositions: ArrayList<EcommerceEntity>? = cartPositionEntity.positions
            ?.map { EcommerceEntityFactory.fromCartPosition(cartPositionEntity.shopId, it) }
            ?.let { ArrayList(it) }

        val bundle = EcommerceEntityFactory.createListBundle("order_payment_info", cartPositions)

        paymentType?.let { bundle.putString("payment_type", it) }

        // Null groups leave "payment_types" out. Groups with no available, typed method give an
        // empty string. Order is kept and duplicates are not removed.
        paymentGroups?.let { groups ->
            val types = ArrayList<String>()
            groups.forEach { group ->
                group.methods?.forEach { method ->
                    if (method.available == true && !method.type.isNullOrEmpty()) {
                        types.add(method.type)
                    }
                }
            }
            bundle.putString("payment_types", types.joinToString(","))
        }

        // This runs after the payment fields, and its keys are separate from them, so the order
        // does not change the result.
        putPriceAndCurrency(bundle, cartPositionEntity.totalPositionsPriceNotFormatted)
        bundle.putString("payment_step", step.step)
        firebase.logEvent("add_payment_info", bundle)
    }

    fun logPurchase(
        pageType: String,
        checkoutFlowStateModelEntity: CheckoutFlowState,
        cartOrderEntity: CartOrderEntity
    ) {
        val cartPositions: ArrayList<EcommerceEntity>? = checkoutFlowStateModelEntity.totals?.positions
            ?.map { EcommerceEntityFactory.fromCartPosition(checkoutFlowStateModelEntity.totals?.shopId, it) }
            ?.let { ArrayList(it) }

        val bundle = EcommerceEntityFactory.createListBundle(pageType, cartPositions)
        // pageType is stored explicitly under "page_type" as well as being passed to the list
        // bundle.
        bundle.putString("page_type", pageType)
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, cartOrderEntity.key)

        val orderPrice = cartOrderEntity.price
        val deliveryPrice = orderPrice.deliveryPrice
        // Shipping is sent only when a delivery price exists. An unparsable one is sent as 0.0.
        deliveryPrice?.let { bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, it.toDoubleOrNull() ?: 0.0) }

        // Currency comes from the order's delivery currency, not the fixed "BYN" used elsewhere.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, orderPrice.deliveryCurrency)

        // The formatted amount may use a decimal comma
        val priceValue = PriceUtils.formatDifference(checkoutFlowStateModelEntity.totalPrice?.amount, deliveryPrice)
            .replace(',', '.')
            .toDoubleOrNull()

        // A result that still isn't numeric after the comma swap is sent as 0.0.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, priceValue ?: 0.0)
        firebase.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    fun logHomepageItemsWithLayout(
        listName: String?,
        products: List<Link>,
        widgetTitle: String?,
        widgetType: String?,
        widgetConfigType: String?,
        widgetPosition: Int?,
        widgetConfigLayout: String
    ) {
        val entities = products
            .mapIndexed { index, item ->
                EcommerceEntity(
                    productKey = item.url.toString(),
                    productName = item.name,
                    quantity = index + 1
                )
            }
            .toCollection(ArrayList<EcommerceEntity>())

        logViewItemList(
            tracker = this,
            pageType = "homepage",
            listName = listName,
            products = entities,
            widgetTitle = widgetTitle,
            widgetType = widgetType,
            widgetConfigType = widgetConfigType,
            widgetPosition = widgetPosition,
            widgetConfigLayout = widgetConfigLayout
        )
    }

    fun logViewCart(pageType: String, positions: List<CartPositionEntity>) {
        // Collects positions from every cart, in cart order. Carts with null positions add
        // nothing.
        val totalQuantity = ArrayList<EcommerceEntity>()

        positions.forEach { cart ->
            val cartPositionsEntity: ArrayList<EcommerceEntity>? = cart.positions
                ?.map { position -> EcommerceEntityFactory.fromCartPosition(cart.shopId, position) }
                ?.let { ArrayList(it) }

            cartPositionsEntity?.let { totalQuantity.addAll(it) }
        }

        val bundle = EcommerceEntityFactory.createListBundle(pageType, totalQuantity)
        firebase.logEvent(FirebaseAnalytics.Event.VIEW_CART, bundle)
    }
}

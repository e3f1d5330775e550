/*
 * Builds the checkout confirmation list as Epoxy models. Subclasses implement buildModels and the
 * abstract addConfirmRules, calling the add helpers here in the order they want rows to appear.
 * State arrives through updateModel and updateCommentError. Each stores its values and then
 * schedules a rebuild with requestModelBuild, so the helpers read the latest model, products and
 * price. Subtitle and footer rows share the single Listener passed in. checkScroll relies on the
 * RecyclerView captured in onAttachedToRecyclerView, so it must run only after the controller is
 * attached.
 */
package by.dorrinix.catalog.screen.base_checkout

import android.content.Context
import android.content.res.Resources
import android.text.SpannedString
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.ByPartsPriceModel_
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.RaldaviaPriceModel
import by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model.PriceModel_
import by.dorrinix.catalog.screen.checkout.checkout_payment.controller.model.DividerSpaceModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderFooterModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderFooterModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderShopModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel2
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderUserContactModel2
import by.dorrinix.catalog.screen.orders.controller.model.OrderProductModel2
import app.checkout.state.CheckoutFlowState
import lists.replaceAll
import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.DividerModel_
import app.epoxy.models.DividerShadowModel_
import app.epoxy.models.SpaceModel
import app.order.product.OrderDeliveryContactEntity
import app.order.product.OrderProductEntity
import app.order.product.OrderTotalPrice
import util.ViewUtils

abstract class BaseCheckoutConfirmController(
    private val context: Context, private val listener: Listener
) : EpoxyController() {

    val products: MutableList<OrderProductEntity> = ArrayList()
    /**
     * Current checkout state, null until the first updateModel; while null, the shop, payment
     * subtitle and contact helpers add nothing.
     */
    var model: CheckoutFlowState? = null
    var price: OrderTotalPrice? = null

    /**
     * Validation message for the comment; only a non-empty value makes checkScroll scroll at all.
     */
    var commentError: String? = null

    /**
     * Set only in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    /*
     * Public methods
     */

    fun updateModel(model: CheckoutFlowState, products: List<OrderProductEntity>, price: OrderTotalPrice?) {
        // All three inputs are stored before the rebuild is scheduled, so the next buildModels
        // sees them together.
        this.model = model
        replaceAll(products, this.products)
        this.price = price
        requestModelBuild()
    }

    fun updateCommentError(commentError: String?) {
        this.commentError = commentError
        requestModelBuild()
    }

    fun checkScroll() {
        val scrollTo: Int
        if (!commentError.isNullOrEmpty()) {
            val size = products.size
            val paymentType = model?.paymentState?.type
            // Number of models placed before the products list depends on the payment type
            val offset = if (paymentType == "online" || paymentType == "raldavia") 3 else 4
            // Example: two products with cash payment give 2 + 4 = 6; the same products with
            // online payment give 2 + 3 = 5.
            scrollTo = size + offset

            // When payment is required the computed position is ignored and the list scrolls to
            // position 1 instead.
            recyclerView.smoothScrollToPosition(if (model?.isPaymentRequired == true) {
                1
            } else {
                scrollTo
            })
        }
    }

    fun addSpace() {
        // Height is 12 scaled by the system display density, so density 2.0 gives 24 before
        // conversion to an Int; the fixed id keeps this row stable across rebuilds.
        SpaceModel().id(SPACE_CONFIRM_ID).width(ViewGroup.LayoutParams.MATCH_PARENT)
            .height(ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density.times(12)))
            .color(R.color.white_three).addTo(this)
    }

    fun addDivider() {
        DividerModel_().apply { setDefaultId() }.addTo(this)
    }

    fun addDividerSpace() {
        DividerSpaceModel2().apply { assignDefaultId(); spaceHeight = 0.0f }.addTo(this)
    }

    fun addDividerShadow(modelId: Int) {
        // The caller supplies the id, so each shadow divider added in one build needs a distinct
        // modelId.
        DividerShadowModel_().id(modelId.toLong()).addTo(this)
    }

    fun addOrderSubtitle() {
        // The string resource id doubles as the model id, giving the row a stable identity across
        // rebuilds; the row is marked as the PRODUCTS section and given the controller's listener.
        add(
            OrderSubtitleModel2()
                .withId(R.string.confirm_order_data.toLong())
                .textRes(R.string.confirm_order_data)
                .apply { clickable = true }
                .apply { section = OrderSubtitleModel.SubtitleSection.PRODUCTS }
                .apply { listener = this@BaseCheckoutConfirmController.listener }
        )
    }

    fun addOrderProducts() {
        for (i in products.indices) {
            // Only the first product row hides its divider, so dividers appear between products
            // but not above the first one.
            val isFirst = i == 0

            add(
                OrderProductModel2()
                    .id(products[i].productId)
                    .apply { orderProduct = products[i] }
                    .apply { isDividerVisible = !isFirst }
                    .apply { useOrderStatusStyle = false }
            )
        }
    }

    fun addShopModel() {
        // The shop row is added only when the state carries bonuses, and that object is what is
        // passed as shop.
        model?.bonuses?.let { shop ->
            add(
                OrderShopModel2()
                    .apply { id(shop.shopId) }
                    .shop(shop)
                    .clearNeedCustomBackground()
            )
        }
    }

    fun addOrderPaymentSubtitle() {
        // Maps the payment type string to its subtitle text; any other or missing type yields
        // null, and then no row is added.
        @StringRes val paymentTypeRes = when (model?.paymentState?.type) {
            "terminal" -> R.string.payment_confirm_other_credit_card
            "online" -> R.string.label_filter_product_offer_payment_online
            "cash" -> R.string.payment_confirm_other_cash
            "cashless" -> R.string.payment_confirm_cashless
            "raldavia" -> R.string.payment_confirm_raldavia
            "by_parts" -> R.string.payment_confirm_credit
            else -> null
        }

        if (paymentTypeRes != null) {
            // The chosen resource id is reused as the model id, so the row keeps its identity
            // while the payment type stays the same.
            add(
                OrderSubtitleModel2().withId(paymentTypeRes.toLong())
                    .textRes(paymentTypeRes)
                    .apply { clickable = true }
                    .apply { section = OrderSubtitleModel.SubtitleSection.PAYMENT }
                    .apply { listener = this@BaseCheckoutConfirmController.listener }
            )
        }
    }

    fun addDeliverySubtitle(deliveryTitle: SpannedString) {
        // The same spanned text is set as both text and title, and the row is marked as the
        // DELIVERY section.
        add(
            OrderSubtitleModel2()
                .text(deliveryTitle)
                .title(deliveryTitle)
                .apply { clickable = true }
                .apply { section = OrderSubtitleModel.SubtitleSection.DELIVERY }
                .apply { listener = this@BaseCheckoutConfirmController.listener }
        )
    }

    fun addUserContacts() {
        model?.let { model ->
            val userContacts: UserContacts? = when (model.deliveryType) {
                DeliveryType.COURIER, DeliveryType.COURIER_PRIME -> model.contacts
                else -> model.userContacts
            }
            // A three-part name needs both secondName and middleName. With no secondName,
            // including null contacts, only firstName is used, and it may be null. Otherwise first
            // and second name are combined. Example: firstName Ann, secondName Lee and no
            // middleName take the two-part format.
            val fullName = if (userContacts != null && !userContacts.secondName.isNullOrEmpty() && !userContacts.middleName.isNullOrEmpty()) {
                context.getString(
                    R.string.delivery_contacts_full_name, userContacts.secondName, userContacts.firstName, userContacts.middleName
                )
            } else if (userContacts?.secondName.isNullOrEmpty()) {
                userContacts?.firstName
            } else {
                context.getString(R.string.delivery_price_second_line, userContacts?.firstName, userContacts?.secondName)
            }

            // Pickup points format the point's town and summary; other types pass the address town
            // and summary, with missing values replaced by empty strings.
            val address = if (model.deliveryType == DeliveryType.PICKUP_POINT) {
                val point = model.pickupPointState?.address

                context.getString(
                    R.string.delivery_full_formatted, point?.town, point?.summary
                )
            } else {
                DeliveryTextFormatter.formatFullDelivery(
                    context, model.addressState?.geoTown ?: "", model.addressState?.summary ?: ""
                )
            }

            // With payment required the interval is the coupon's date and time; otherwise it comes
            // from itemCount and is null when itemCount is null.
            val deliveryText = if (model.isPaymentRequired) {
                context.getString(
                    R.string.delivery_full_formatted, model.coupon?.date, model.coupon?.time
                )
            } else {
                model.itemCount?.let {
                    DeliveryTextFormatter.formatPickupUpToTime(context, it)
                }
            }

            val deliveryHintRes = if (model.isPaymentRequired) {
                R.string.hint_cart_prime_delivery
            } else {
                R.string.hint_cart_delivery
            }

            // The note comes from the address for courier types and from the payment selection for
            // all other types.
            val comment = if (model.deliveryType == DeliveryType.COURIER || model.deliveryType == DeliveryType.COURIER_PRIME) {
                model.addressState?.comment
            } else {
                model.paymentSelection?.comment
            }

            add(
                OrderUserContactModel2()
                    .withId(DELIVERY_CONTACT_ID)
                    .deliveryInterval(deliveryText)
                    .hintRes(deliveryHintRes)
                    .address(address)
                    .note(comment)
                    .contacts(
                        OrderDeliveryContactEntity(
                            fullName, userContacts?.email, userContacts?.phone
                        )
                    )
            )
        }
    }

    fun addOrderFooter() {
        add(
            OrderFooterModel2()
                .withId(FOOTER_CONFIRM_ID)
                .listener(listener)
        )
    }

    fun addConfirmPrice() {
        // Nothing is added while price is null; the payment type picks which price model renders
        // it, and raldavia and the default both use PRICE_CONFIRM_ID.
        price?.let { price ->
            when (model?.paymentState?.type) {
                "raldavia" -> {
                    add(RaldaviaPriceModel().setPriceEntity(price).id(PRICE_CONFIRM_ID))
                }

                "by_parts" -> {
                    add(ByPartsPriceModel_().confirmPrice().priceEntity(price))
                }

                else -> {
                    add(PriceModel_().apply { id(PRICE_CONFIRM_ID); priceEntity = price })
                }
            }
        }
    }

    /**
     * Implemented by subclasses to add their own rules rows.
     */
    abstract fun addConfirmRules()

    /*
     * Getters
     */

    val comment: String? get() = model?.deliveryComment

    /**
     * One object receives both subtitle and footer callbacks; the same instance is handed to every
     * subtitle row and to the footer.
     */
    interface Listener : OrderSubtitleModel.SubtitleListener, OrderFooterModel.FooterListener

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Kept for checkScroll, its only reader in this class.
        this.recyclerView = recyclerView
    }

    /*
     * Constants
     */

    companion object {
        /**
         * Fixed ids keep these single rows stable across rebuilds; the numeric ids differ from
         * each other, and price uses a string id.
         */
        private const val SPACE_CONFIRM_ID = 7L
        private const val FOOTER_CONFIRM_ID = 6L
        private const val PRICE_CONFIRM_ID = "confirmPrice"
        private const val DELIVERY_CONTACT_ID = 5L
    }
}

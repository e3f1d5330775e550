/*
 * Binds one shop offer, held in productOffer, onto a reusable offer card in an Epoxy list. bind
 * reads the ProductOfferEntity and, check by check, shows or hides the card's views and fills in
 * their text, spans, colours and enabled state. The views come from ProductOfferHolder, whose
 * fields the ViewBinding class in the other file fills before bind runs. Taps reach the one
 * listener through OfferPrimeClickListener, ProductOfferClickListener, LinkClickableSpan and
 * ListenerCallback, each built in bind from the entity or its id and a small code. Most checks set
 * both the shown and the hidden state, because a holder that showed one offer is later bound to
 * another.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.authentication.core.format.TextFormatter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.format.ProductFormatter
import by.dorrinix.catalog.core.format.ShopFormatter
import by.dorrinix.catalog.core.mapping.entity.shop.SuccessRatingEntity
import by.dorrinix.catalog.core.backend.entity.offer.StockStatusCode
import by.dorrinix.catalog.screen.product_offers.controller.ProductOffersController
import catalog.product.offer.ProductOfferEntity
import app.raldavia.entity.RaldaviaEntity
import extensions.setBackgroundRes
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.catalog.ui.graphics.TextDrawable
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.catalog.util.Locales
import by.dorrinix.core.utils.Plurals

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide

import kotlin.math.roundToInt

import ui.util.gone
import ui.util.show

abstract class ProductOfferModel : EpoxyModelWithHolder<ProductOfferModel.ProductOfferHolder>() {
    /**
     * The offer to show. While it is null, bind returns at once and leaves the holder's views as
     * an earlier bind left them.
     */
    @JvmField
    var productOffer: ProductOfferEntity? = null

    /** The delivery town's id the rows were built for (the generated model's geoTownId). */
    @JvmField
    var sourceId: Int? = null

    /** The row's index among the primary offers; the add-to-cart click reports it plus one. */
    @JvmField
    var position: Int = 0

    /**
     * Receives every tap on the card. bind copies it once into a local and hands that value, null
     * or not, to each click listener and span it builds. A later change to this field reaches only
     * the listeners that a later bind creates.
     */
    @JvmField
    var listener: ProductOffersController.OfferListener? = null

    /**
     * The layout Epoxy inflates for this model; ProductOfferHolder's fields are bound from the
     * view ids in it.
     */
    override fun getDefaultLayout(): Int = R.layout.shop_offer_view

    /**
     * Sets up the whole card from productOffer in this order: shop header, delivery promotion,
     * rating, price and stock, payment and delivery rows, cart buttons and their progress state,
     * warranty text, background, installment row and cashback row.
     */
    override fun bind(holder: ProductOfferHolder) {
        val listener = this.listener
        val productOfferEntity = productOffer ?: return
        val shopWorkweekEntity = productOfferEntity.shopWorkweek
        // The opening-hours notice is hidden first and shown again only when a workweek exists, it
        // has an entry for today, and that day is not open. A missing workweek, a null today or an
        // open day all leave it hidden.
        if (shopWorkweekEntity == null) {
            holder.shopWork!!.gone()
        } else {
            holder.shopWork!!.gone()
            shopWorkweekEntity.today?.let {day ->
                if (day.isOpen.not()) {
                    holder.shopWork!!.show()
                    holder.shopWork!!.text =
                        ShopFormatter.getStartProcessingMessage(holder.context, shopWorkweekEntity)
                }
            }
        }
        // Loads the shop logo into shopIcon. While it loads, a TextDrawable built from the shop
        // name stands in, and a null name is turned into an empty string.
        Glide.with(holder.shopIcon!!)
            .load(productOfferEntity.shopIcon)
            .placeholder(TextDrawable(holder.context, (productOfferEntity.shopName).orEmpty()))
            .into(holder.shopIcon!!)

        // The dealer label appears only for a non-empty offerOdStatus, and then it shows that
        // status text unchanged.
        if (productOfferEntity.offerOdStatus.isNullOrEmpty()) {
            holder.shopOfficialDealer!!.gone()
        } else {
            holder.shopOfficialDealer!!.show()
            holder.shopOfficialDealer!!.text = productOfferEntity.offerOdStatus
        }

        productOfferEntity.let {
            val paymentTypes = it.offer?.deliveries?.courier?.paymentTypes
            val pickupPoint = it.offer?.deliveries?.pickupPoint
            // The promotion needs the deliveryPromotion flag, at least one online or raldavia payment
            // option on the courier or pickup-point delivery, and a courier price that isn't zero.
            // A null courier price gives null, and null != 0f is true, so a missing price still
            // passes. Example: flag set, courier online payment true, price 5 shows the promotion;
            // the same with price 0 hides it.
            val showDeliveryPromotion = it.deliveryPromotion && (
                    paymentTypes?.online == true || paymentTypes?.raldavia == true ||
                            pickupPoint?.onlinePayment == true || pickupPoint?.raldaviaPayment == true
                    ) && it.courierDeliverPrice?.toFloat() != 0f

            if (showDeliveryPromotion) {
                holder.deliveryPromotionMessageView!!.show()
                holder.deliveryPromotionIcon!!.show()
            } else {
                holder.deliveryPromotionMessageView!!.gone()
                holder.deliveryPromotionIcon!!.gone()
            }
        }

        // rating
        if (productOfferEntity.isNewShop) {
            // A new shop shows only the new-shop label; the stars, the review count and the
            // numeric rating are all hidden.
            holder.newShop!!.show()
            holder.shopRating!!.gone()
            holder.shopReviewCount!!.gone()
            holder.shopRatingValue!!.gone()
        } else {
            holder.newShop!!.gone()
            holder.shopRating!!.show()
            holder.shopReviewCount!!.show()

            // An exactly zero rating hides the number. Any other value is shown as the float's
            // text with a comma as the decimal mark, so 4.5f becomes "4,5".
            if (productOfferEntity.shopRating == 0f) {
                holder.shopRatingValue!!.gone()
            } else {
                holder.shopRatingValue!!.show()
                holder.shopRatingValue!!.text = productOfferEntity.shopRating.toString().replace('.', ',')
            }

            // The stars take the ratio rounded to the nearest whole number, so 3.6 gives 4 and 3.4
            // gives 3.
            holder.shopRating!!.setRating(productOfferEntity.shopRatingRatio.roundToInt())
            // The review count is formatted in parentheses with the app locale; for example, 12
            // becomes "(12)".
            holder.shopReviewCount!!.text =
                String.format(
                    Locales.appLocale,
                    "(%d)",
                    productOfferEntity.shopReviewCount
                )
        }

        // A non-null success rating is copied field by field into a SuccessRatingEntity for the
        // formatter. A null rating hides the row.
        val successRating = productOfferEntity.shopSuccessRating
        if (successRating != null) {
            holder.successRating!!.show()
            holder.successRating!!.text = ShopFormatter.getSuccessRatingText(holder.context,
                SuccessRatingEntity(successRating.rating, successRating.period, successRating.statusColor))
        } else {
            holder.successRating!!.gone()
        }

        // The price text is always set. A null offerPrice passes a null amount to the formatter.
        holder.offerPrice!!.text = PriceFormatter.formatBynPrice(
            holder.context,
            productOfferEntity.offerPrice?.amount
        )

        // Only the IN_STOCK code yields a title, chosen by whether the offer is prime. Any other
        // code, or a null code, hides the stock label.
        val stockStatusTitle = productOfferEntity.offerStockStatusCode?.takeIf { it == StockStatusCode.IN_STOCK }
            ?.let { StockStatusCode.getTitle(productOfferEntity.primeInfo.isPrime) }
        if (stockStatusTitle != null) {
            holder.goodInStock!!.show()
            holder.goodInStock!!.setText(stockStatusTitle)
        } else {
            holder.goodInStock!!.gone()
        }

        // Only an explicit true shows the online-payment text and icon; false and null both hide
        // them.
        if (productOfferEntity.offerPaymentOnline == true) {
            holder.productPaymentOnline!!.show()
            holder.onlinerPayIconView!!.show()
        } else {
            holder.productPaymentOnline!!.gone()
            holder.onlinerPayIconView!!.gone()
        }

        if (productOfferEntity.courierDeliveryAvailable) {
            holder.courierDelivery!!.show()

            holder.courierDelivery!!.apply {
                val paymentTypes = productOfferEntity.offer?.deliveries?.courier?.paymentTypes
                // Differs from the promotion check above: only the courier's own payment types
                // count, and the courier price is not tested. Example: with the flag set, courier
                // online payment true and a courier price of 0, this gives true, while the banner
                // above stays hidden.
                val deliveryEndPrice = productOfferEntity.deliveryPromotion &&
                        (paymentTypes?.online == true || paymentTypes?.raldavia == true)

                ProductFormatter.showDeliveryInfo(
                    context = holder.context,
                    price = productOfferEntity.courierDeliverPrice,
                    days = productOfferEntity.courierDeliveryTime,
                    textView = this,
                    isPromotion = deliveryEndPrice
                )
            }
        } else {
            holder.courierDelivery!!.gone()
        }

        if (productOfferEntity.pickupPointDeliveryAvailable) {
            holder.pickupPointDelivery!!.show()

            // The returned pair is used as the start and end offsets of the link inside the text
            // this call leaves in the view.
            val (from, to) = ProductFormatter.showPickupDeliveryInfo(
                context = holder.context,
                pickupPointsCount = productOfferEntity.pickupPointCount,
                price = productOfferEntity.pickupPointMinPrice,
                days = productOfferEntity.pickupPointTime,
                textView = holder.pickupPointDelivery!!
            )

            // The text is read back only after showPickupDeliveryInfo has set it. It is copied
            // into a SpannableString, and the from..to range is made clickable, so a tap sends the
            // offer id to the listener.
            val span = SpannableString(holder.pickupPointDelivery!!.text)
            span.setSpan(
                ProductOfferHolder.LinkClickableSpan(
                    listener,
                    productOfferEntity.id
                ), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // ClickableSpan underlines its range by default. This span, added afterwards over the
            // same range, turns the underline off, so the link is drawn without one.
            span.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, from, to, 0)
            holder.pickupPointDelivery!!.text = span
            // Without LinkMovementMethod, the TextView would not pass taps on to the
            // ClickableSpan.
            holder.pickupPointDelivery!!.movementMethod = LinkMovementMethod.getInstance()
        } else {
            holder.pickupPointDelivery!!.gone()
        }

        // The delivery explanation shows only when neither courier delivery nor pickup-point
        // delivery is available.
        if (productOfferEntity.courierDeliveryAvailable || productOfferEntity.pickupPointDeliveryAvailable) {
            holder.deliveryExplain!!.gone()
        } else {
            holder.deliveryExplain!!.show()
        }

        // An offer already in the cart gets the green open-cart label; any other offer gets the
        // orange add-to-cart label.
        if (productOfferEntity.isInCart) {
            holder.buttonCart!!.setText(R.string.button_cart_open)
            holder.buttonCart!!.setBackgroundRes(R.drawable.bg_button_green)
        } else {
            holder.buttonCart!!.setText(R.string.button_add_to_cart)
            holder.buttonCart!!.setBackgroundRes(R.drawable.bg_button_orange)
        }

        // The last argument tells the shared listener class which button was tapped: 0 for buy
        // now and 1 for cart.
        holder.buttonBuyNow!!.setOnClickListener(
            OfferPrimeClickListener(
                productOfferEntity,
                listener,
                position,
                0
            )
        )
        holder.buttonCart!!.setOnClickListener(
            OfferPrimeClickListener(
                productOfferEntity,
                listener,
                position,
                1
            )
        )

        // ProductOfferClickListener codes in this model: 0 for the shop area, 2 for the offer
        // button and 3 for the raldavia info.
        holder.shopBackground!!.setOnClickListener(
            ProductOfferClickListener(
                listener,
                productOfferEntity,
                0
            )
        )
        holder.offerButton!!.setOnClickListener(
            ProductOfferClickListener(
                listener,
                productOfferEntity,
                2
            )
        )

        // While cartProgress.first is true, second picks which spinner shows: true shows the
        // buy-now spinner and false the add-to-cart one. Both buttons end up disabled, and the
        // button without the spinner is also dimmed to half alpha.
        if (productOfferEntity.cartProgress.first) {
            if (productOfferEntity.cartProgress.second) {
                holder.buyNowProgress!!.show()

                holder.buttonBuyNow!!.setEnabled(false)
                holder.buttonCart!!.apply {
                    isEnabled = false
                    alpha = 0.5f
                }
            } else {
                holder.addCartProgress!!.show()

                holder.buttonCart!!.setEnabled(false)
                holder.buttonBuyNow!!.apply {
                    isEnabled = false
                    alpha = 0.5f
                }
            }
        } else {
            // With no request in progress, both spinners are hidden and both buttons are restored
            // to enabled and full alpha. This undoes any progress state a reused holder may still
            // carry.
            holder.addCartProgress!!.gone()
            holder.buyNowProgress!!.gone()

            holder.buttonCart!!.apply {
                isEnabled = true
                alpha = 1f
            }

            holder.buttonBuyNow!!.apply {
                isEnabled = true
                alpha = 1f
            }
        }

        holder.offerText!!.show()

        val sb = StringBuilder()

        // Builds the warranty line. A null or zero period gives the no-warranty label; any other
        // number of months is worded through Plurals with the one, two and five forms. The result
        // is placed into the label_offer_warranty text.
        val warranty = holder.context.run {
            val months = productOfferEntity.warrantyPeriod ?: 0
            val durationResource = if (months == 0) {
                getString(R.string.label_offer_period_warranty_none)
            } else {
                Plurals.formatPlural(
                    this,
                    months,
                    R.string.label_duration_months_one,
                    R.string.label_duration_months_two,
                    R.string.label_duration_months_five
                )
            }

            getString(R.string.label_offer_warranty, durationResource)
        }

        sb.append(warranty)

        // A non-empty comment follows the warranty after one space; a null or empty comment adds
        // nothing.
        productOfferEntity.comment?.let { comment ->
            if (comment.isNotEmpty()) {
                sb.append(' ').append(comment)
            }
        }

        holder.offerText!!.text = sb.toString()

        // Promoted offers get a tinted background. All other offers are set transparent
        // explicitly, so a reused card loses an earlier tint.
        if (productOfferEntity.isPromoted) {
            holder.productBackground!!.setBackgroundColor(
                ContextCompat.getColor(holder.context, R.color.pumpkin_orange_8)
            )
        } else {
            holder.productBackground!!.setBackgroundColor(Color.TRANSPARENT)
        }

        val raldavia = productOfferEntity.raldavia
        // Both pricePerMonth and term must be non-null. The null check also lets raldavia be used
        // without ?. below.
        if (raldavia?.pricePerMonth != null && raldavia.term != null) {
            holder.raldaviaInfo!!.show()
            holder.raldaviaInfoIcon!!.show()
            holder.divider3!!.show()
            // Fills the installment template with the formatted monthly price and the term.
            holder.raldaviaInfo!!.text = holder.context.getString(
                R.string.raldavia_installment_price_per_month,
                PriceFormatter.formatPriceWithoutFrom(
                    holder.context,
                    raldavia.pricePerMonth
                ), raldavia.term
            )

            holder.raldaviaInfo!!.setOnClickListener(
                ProductOfferClickListener(
                    listener,
                    productOfferEntity,
                    3
                )
            )
        } else {
            holder.raldaviaInfo!!.gone()
            holder.raldaviaInfoIcon!!.gone()
            holder.divider3!!.gone()
        }

        // Cashback shows only when tellenix exists and has both a percentage and an amount;
        // otherwise both cashback views are hidden.
        productOfferEntity.tellenix?.let { tellenix ->
            val tellenixPercent = tellenix.cashbackPercentage
            val tellenixCashback = tellenix.cashback

            if (tellenixPercent != null && tellenixCashback != null) {
                holder.tellenixPercent!!.show()
                holder.tellenixCashback!!.show()

                val tellenixPercentString = tellenixPercent.toString() + "%"
                val s = SpannableStringBuilder(tellenixPercentString)
                // the percent sign is drawn at 10sp
                val percentSignSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                // The size span covers only the last character, which is the appended percent
                // sign: for "7%" it spans offsets 1 to 2.
                s.setSpan(AbsoluteSizeSpan(percentSignSize), tellenixPercentString.length - 1, tellenixPercentString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.tellenixPercent!!.text = s

                val params = holder.tellenixPercent!!.layoutParams

                // The badge width depends on the length of the percentage's text. One character
                // gives 24 dp and anything longer gives 30 dp, converted with the system density;
                // at density 2 that is 48 or 60 px.
                if (tellenixPercent.toString().length == 1) {
                    params.width = (Resources.getSystem().displayMetrics.density * 24f).roundToInt()
                } else {
                    params.width = (Resources.getSystem().displayMetrics.density * 30f).roundToInt()
                }

                // An amount that reads as 500 or more switches to the max-cashback text, and one
                // that cannot be read as a number counts as under the limit. Example: "620" gives
                // the max text, while "120" gives the regular text with the formatted amount.
                val isCashbackLimitReached = try {
                    tellenixCashback.toFloat() >= 500f
                } catch (e: NumberFormatException) {
                    false
                }

                // The chosen text is handed to TextFormatter with isClickable false and with the
                // listener wrapped in ListenerCallback.
                TextFormatter.makeLinkClickable(
                    text = if (isCashbackLimitReached) {
                        holder.context.getString(R.string.tellenix_max_cashback_position)
                    } else {
                        holder.context.getString(
                            R.string.tellenix_cashback_position,
                            PriceFormatter.formatPriceOrDefault(tellenixCashback)
                        )
                    },
                    textView = holder.tellenixCashback!!,
                    isClickable = false,
                    widgetInvoker = ListenerCallback(listener)
                )

                holder.tellenixCashback!!.movementMethod = LinkMovementMethod.getInstance()
            } else {
                holder.tellenixPercent!!.gone()
                holder.tellenixCashback!!.gone()
            }
        } ?: run {
            // Reached when tellenix is null; it hides the same two views as the branch above.
            holder.tellenixPercent!!.gone()
            holder.tellenixCashback!!.gone()
        }
    }

    /**
     * Holds the card's views. Each field stays null until the ViewBinding class fills it and is
     * nulled again by that class's unbind, which is why bind dereferences every field with !!.
     */
    class ProductOfferHolder : BaseEpoxyHolder() {
        @JvmField
        @BindView(R.id.shop_work)
        var shopWork: TextView? = null

        @JvmField
        @BindView(R.id.shop_official_dealer)
        var shopOfficialDealer: TextView? = null

        @JvmField
        @BindView(R.id.shop_icon)
        var shopIcon: ImageView? = null

        @JvmField
        @BindView(R.id.shop_rating)
        var shopRating: RatingView? = null

        @JvmField
        @BindView(R.id.shop_review_count)
        var shopReviewCount: TextView? = null

        @JvmField
        @BindView(R.id.shop_rating_value)
        var shopRatingValue: TextView? = null

        @JvmField
        @BindView(R.id.new_shop)
        var newShop: TextView? = null

        @JvmField
        @BindView(R.id.success_rating)
        var successRating: TextView? = null

        @JvmField
        @BindView(R.id.offer_price)
        var offerPrice: TextView? = null

        @JvmField
        @BindView(R.id.good_in_stock)
        var goodInStock: TextView? = null

        @JvmField
        @BindView(R.id.divider1)
        var divider1: View? = null

        @JvmField
        @BindView(R.id.divider2)
        var divider2: View? = null

        @JvmField
        @BindView(R.id.product_payment_online)
        var productPaymentOnline: TextView? = null

        @JvmField
        @BindView(R.id.onliner_pay_icon)
        var onlinerPayIconView: ImageView? = null

        @JvmField
        @BindView(R.id.courier_delivery)
        var courierDelivery: TextView? = null

        @JvmField
        @BindView(R.id.pickup_point_delivery)
        var pickupPointDelivery: TextView? = null

        @JvmField
        @BindView(R.id.button_cart)
        var buttonCart: Button? = null

        @JvmField
        @BindView(R.id.button_buy_now)
        var buttonBuyNow: Button? = null

        @JvmField
        @BindView(R.id.add_cart_progress)
        var addCartProgress: ProgressBar? = null

        @JvmField
        @BindView(R.id.buy_now_progress)
        var buyNowProgress: ProgressBar? = null

        @JvmField
        @BindView(R.id.shop_background)
        var shopBackground: View? = null

        @JvmField
        @BindView(R.id.delivery_explain)
        var deliveryExplain: TextView? = null

        @JvmField
        @BindView(R.id.offer_button)
        var offerButton: TextView? = null

        @JvmField
        @BindView(R.id.offer_text)
        var offerText: TextView? = null

        @JvmField
        @BindView(R.id.product_background)
        var productBackground: View? = null

        @JvmField
        @BindView(R.id.raldavia_info)
        var raldaviaInfo: TextView? = null

        @JvmField
        @BindView(R.id.raldavia_info_icon)
        var raldaviaInfoIcon: View? = null

        @JvmField
        @BindView(R.id.divider3)
        var divider3: View? = null

        @JvmField
        @BindView(R.id.tellenix_percent)
        var tellenixPercent: TextView? = null

        @JvmField
        @BindView(R.id.tellenix_cashback)
        var tellenixCashback: TextView? = null

        @JvmField
        @BindView(R.id.delivery_promotion_message)
        var deliveryPromotionMessageView: View? = null

        @JvmField
        @BindView(R.id.delivery_promotion_icon)
        var deliveryPromotionIcon: View? = null

        /**
         * The span placed over the pickup-point link text. A click forwards pointId, which bind
         * sets to the offer's id, and does nothing when the listener is null.
         */
        class LinkClickableSpan(@JvmField val pickupPointListener: LinkListener?, @JvmField val pointId: String) : ClickableSpan() {
            override fun onClick(widget: View) {
                pickupPointListener?.onLinkClicked(pointId)
            }
        }
    }

    /** The pickup-point link in the delivery text: the offer's id. */
    interface LinkListener {
        fun onLinkClicked(key: String?)
    }

    /**
     * Callbacks from the offer card (see ProductOfferClickListener, OfferPrimeClickListener and
     * ListenerCallback, which make the calls).
     */
    interface OfferListener {
        fun onShopSelected(shopId: Long)

        fun onOfferSelected(offer: Offer?, positionId: String?)

        fun onRaldaviaClick(raldavia: RaldaviaEntity, offerId: String, regularPrice: Long, primePrice: Boolean, priceRange: PriceContainer?)

        fun onCreditRequested()

        fun onDatesChanged(min: Long?, max: Long?, ows: Boolean?)

        fun onDeliveryOptionSelected(offerId: String, regularPrice: Long, primePrice: Boolean, buyNow: Boolean, clickSource: Int)

        fun onRaldaviaInfoRequested()
    }

    /**
     * A single type for a listener that takes both the card callbacks and the pickup-point link
     * clicks.
     */
    interface ProductOfferListener : OfferListener, LinkListener
}

/*
 * Fills one order price summary row in an Epoxy list from an OrderTotalPriceEntity. bind reads
 * priceEntity, paymentType and showDivider, then writes text, spans and shown/hidden state into
 * the views that ConfirmPriceHolder binds by id. The sections run in a fixed order: products,
 * delivered products, delivery, totals, divider, then the tellenix bonus. Each section sets its
 * views in both its shown and its hidden branch, because Epoxy reuses holders and a view would
 * otherwise keep text or visibility from an earlier bind. priceEntity is lateinit, so it must be
 * assigned before bind runs.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm.controller.model

import android.content.res.Resources
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.mapping.entity.order.OrderTotalPriceEntity
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.catalog.ui.text.CustomTypefaceSpan
import by.dorrinix.core.utils.Plurals

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * Epoxy model for the order price summary. It shows products, delivered products, delivery, the
 * total (or the RALDAVIA installment figures), a divider and the tellenix bonus.
 */
@EpoxyModelClass
abstract class ConfirmPriceModel : EpoxyModelWithHolder<ConfirmPriceModel.ConfirmPriceHolder>() {

    @EpoxyAttribute
    lateinit var priceEntity: OrderTotalPriceEntity

    /**
     * Only PaymentType.RALDAVIA changes the layout. Null and every other value show the plain total.
     */
    @EpoxyAttribute
    @JvmField
    var paymentType: PaymentType? = null

    /**
     * True runs makeVisible on the divider. False runs setInvisible, not makeGone, so this is the
     * one view in bind that uses setInvisible.
     */
    @EpoxyAttribute
    @JvmField
    var showDivider = true

    /**
     * Works straight down the holder's views and sets each section from scratch on every call.
     * Nothing is kept between calls, so rebinding a recycled holder with another entity gives the
     * same result as a fresh holder.
     */
    override fun bind(holder: ConfirmPriceHolder) {
        // The product count goes to Plurals.formatPlural together with four string ids (one, two,
        // five, zero). The phrase it returns is placed into the product_summary_price format.
        holder.productsTitle.text = holder.context.getString(
            R.string.product_summary_price,
            Plurals.formatPlural(
                holder.context,
                priceEntity.productsCount,
                R.string.label_products_one,
                R.string.label_products_two,
                R.string.label_products_five,
                R.string.label_products_zero
            )
        )
        // The current products price is always set, whether or not an old price is shown beside
        // it.
        holder.productsPrice.text = PriceFormatter.formatMaskedPrice(
            holder.context,
            priceEntity.productsPrice
        )

        // The old products price appears only when it is non-null and non-empty. Both null and ""
        // lead to makeGone.
        if (priceEntity.productsOldPrice?.isNotEmpty() == true) {
            holder.productsPriceOld.text = PriceFormatter.formatMaskedPrice(
                holder.context,
                priceEntity.productsOldPrice
            )
            // The flag is ORed in, so any paint flags already on the view are kept. The
            // strikethrough itself is not cleared here.
            holder.productsPriceOld.paintFlags = holder.productsPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            OnlinerAccount.Type.makeVisible(holder.productsPriceOld)
        } else {
            OnlinerAccount.Type.makeGone(holder.productsPriceOld)
        }

        // Show delivered products info.
        val productsDeliveredCount = priceEntity.productsDeliveredCount
        // This covers four cases. Delivered count null: the rows are gone. 3 of 3 delivered: gone.
        // 0 of 3: the "not bought" text. 2 of 3: a plural label plus the delivered price.
        if (productsDeliveredCount != null && productsDeliveredCount != priceEntity.productsCount) {
            // if all products delivered - hide the part.
            if (productsDeliveredCount == 0) {
                // if no products delivered - show us this
                OnlinerAccount.Type.makeVisible(holder.productsDelivered)
                OnlinerAccount.Type.makeVisible(holder.productsDeliveredDivider)
                // With nothing delivered, a fixed string stands in for the label, and the
                // delivered price view is hidden because there is no amount to show.
                holder.productsDelivered.setText(R.string.order_info_total_price_products_not_bought)
                OnlinerAccount.Type.makeGone(holder.productsDeliveredPrice)
            } else {
                // if some products delivered - continue showing info
                OnlinerAccount.Type.makeVisible(holder.productsDelivered)
                OnlinerAccount.Type.makeVisible(holder.productsDeliveredDivider)
                // The delivered count goes through the same product_summary_price format as the
                // title, but with the "delivered" plural strings.
                holder.productsDelivered.text =
                    holder.context.getString(
                        R.string.product_summary_price,
                        Plurals.formatPlural(
                            holder.context,
                            productsDeliveredCount,
                            R.string.label_products_delivered_one,
                            R.string.label_products_delivered_two,
                            R.string.label_products_delivered_five,
                            R.string.label_products_delivered_zero
                        )
                    )
                // Making this view visible is required here, since the zero-delivered branch of an
                // earlier bind may have hidden it.
                OnlinerAccount.Type.makeVisible(holder.productsDeliveredPrice)
                holder.productsDeliveredPrice.text = PriceFormatter.formatMaskedPrice(
                    holder.context,
                    priceEntity.productsDeliveredPrice
                )
            }
        } else {
            OnlinerAccount.Type.makeGone(holder.productsDelivered)
            OnlinerAccount.Type.makeGone(holder.productsDeliveredPrice)
            OnlinerAccount.Type.makeGone(holder.productsDeliveredDivider)
        }

        // A null or empty delivery price hides the delivery rows, deliveryPriceOld included.
        if (priceEntity.deliveryPrice?.isNotEmpty() == true) {
            // format & set price

            holder.deliveryPrice.text =
                SpannableStringBuilder().apply {
                    // String.toFloat parses the text, so "0" and "0.00" both give the
                    // delivery_free text instead of a formatted price. Text that is not a number
                    // makes toFloat throw NumberFormatException.
                    if (priceEntity.deliveryPrice?.toFloat() == 0f) {
                        append(holder.context.getString(R.string.delivery_free))
                    } else {
                        val formattedPrice = PriceFormatter.formatMaskedPrice(
                            holder.context,
                            priceEntity.deliveryPrice
                        )
                        // The inline struck-out layout is used only when a promotional delivery
                        // price exists and there is no separate deliveryOldPrice. When
                        // deliveryOldPrice is set, the plain price goes here and the old price
                        // goes to the deliveryPriceOld row further down.
                        if (priceEntity.promotionDeliveryPrice != null && priceEntity.deliveryOldPrice == null) {
                            var span: Any = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.context,
                                    R.color.black_secondary
                                )
                            )
                            // start and strikethroughStart both equal the builder length before
                            // the append, which is 0 for a fresh builder. All three spans on the
                            // struck part therefore cover the same range.
                            var start = length
                            val strikethroughSpan = StrikethroughSpan()
                            val strikethroughStart = length
                            append(formattedPrice)
                            // Every span in this builder has an exclusive end. Text appended later
                            // at the end does not grow an earlier span, so the strikethrough stays
                            // on the first price only.
                            setSpan(strikethroughSpan, strikethroughStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // The sp size becomes pixels through the system display metrics, not
                            // the context's. For example, 12sp at a scaled density of 3 gives
                            // 36px, and toInt drops any fraction.
                            setSpan(
                                AbsoluteSizeSpan(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_SP,
                                        12f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt()
                                ),
                                length - formattedPrice.length,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // The span variable is reassigned for the second segment. The grey
                            // span is already attached to its range and is not affected.
                            span = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.context,
                                    R.color.black_primary
                                )
                            )
                            // Example: a 7-char struck price puts start at 7. After " " and a
                            // 6-char promotion price, length is 14. The 16sp size then covers
                            // 8..14, leaving out the space, while the primary colour covers 7..14.
                            start = length
                            val promotionFormattedPrice = PriceFormatter.formatMaskedPrice(
                                holder.context,
                                priceEntity.promotionDeliveryPrice
                            )
                            append(" ").append(promotionFormattedPrice)
                            setSpan(
                                AbsoluteSizeSpan(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_SP,
                                        16f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt()
                                ),
                                length - promotionFormattedPrice.length,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        } else {
                            append(formattedPrice)
                        }
                    }
                }.run {
                    // SpannedString copies the builder's text and spans into an immutable value
                    // before it reaches the TextView.
                    SpannedString(this)
                }
            OnlinerAccount.Type.makeVisible(holder.deliveryTitle)
            // A title is set only for COURIER and PICKUP_POINT. Any other delivery type leaves the
            // title's current text, from the layout or an earlier bind, in place.
            when (priceEntity.deliveryType) {
                DeliveryType.COURIER -> holder.deliveryTitle.setText(R.string.order_delivery_type_courier_price_section)
                DeliveryType.PICKUP_POINT -> holder.deliveryTitle.setText(R.string.order_delivery_type_pickup_point_price_section)
                else -> Unit
            }

            OnlinerAccount.Type.makeVisible(holder.deliveryPrice)

            // The separate old delivery row runs on its own check, apart from the inline promotion
            // layout. It applies the same zero rule, so an old price of "0" shows delivery_free
            // struck through.
            if (priceEntity.deliveryOldPrice?.isNotEmpty() == true) {
                // format & set old price

                val oldFormattedPrice =
                    if (priceEntity.deliveryOldPrice?.toFloat() == 0f) {
                        holder.context.getString(R.string.delivery_free)
                    } else {
                        PriceFormatter.formatMaskedPrice(
                            holder.context,
                            priceEntity.deliveryOldPrice
                        )
                    }

                holder.deliveryPriceOld.text = oldFormattedPrice
                holder.deliveryPriceOld.paintFlags = holder.deliveryPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                OnlinerAccount.Type.makeVisible(holder.deliveryPriceOld)
            } else {
                OnlinerAccount.Type.makeGone(holder.deliveryPriceOld)
            }
        } else {
            OnlinerAccount.Type.makeGone(holder.deliveryTitle)
            OnlinerAccount.Type.makeGone(holder.deliveryPrice)
            OnlinerAccount.Type.makeGone(holder.deliveryPriceOld)
        }

        // In RALDAVIA mode the installment rows show the order total. The main total row shows the
        // monthly payment.
        if (paymentType == PaymentType.RALDAVIA) { //RALDAVIA: replace account total price with raldavia values
            // In RALDAVIA mode discountedTotalPrice is not used, so the crossed-out total view is
            // always hidden here.
            OnlinerAccount.Type.makeVisible(holder.totalInstallmentLabel)
            OnlinerAccount.Type.makeVisible(holder.totalInstallmentPrice)
            OnlinerAccount.Type.makeGone(holder.totalCrossedOutPriceView)

            // A null raldaviaTerm gives 1 as the format argument.
            holder.totalInstallmentLabel.text = holder.context.getString(
                R.string.raldavia_total_months,
                priceEntity.raldaviaTerm ?: 1
            )
            // These are the installment rows. They show the order total, and with a promotional
            // delivery price the struck old total sits inline before it.
            holder.totalInstallmentPrice.text = SpannableStringBuilder().apply {
                val formattedPrice = PriceFormatter.formatMaskedPrice(
                    holder.context,
                    priceEntity.orderTotalPrice
                )
                val oldFormattedPrice = PriceFormatter.formatMaskedPrice(
                    holder.context,
                    priceEntity.orderOldTotalPrice
                )

                // The check is on promotionDeliveryPrice, not on whether an old total exists.
                // Without a promotion, only the formatted orderTotalPrice is appended, even if
                // orderOldTotalPrice is set.
                if (priceEntity.promotionDeliveryPrice != null) {
                    var span: Any = ForegroundColorSpan(
                        ContextCompat.getColor(
                            holder.context,
                            R.color.black_secondary
                        )
                    )
                    var start = length
                    val strikethroughSpan = StrikethroughSpan()
                    val strikethroughStart = length
                    // The old total gets the strikethrough, 12sp size and secondary colour. It
                    // uses the same index steps as the delivery builder above.
                    append(oldFormattedPrice)
                    setSpan(strikethroughSpan, strikethroughStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(
                        AbsoluteSizeSpan(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                12f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        ),
                        length - oldFormattedPrice.length,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    span = ForegroundColorSpan(
                        ContextCompat.getColor(
                            holder.context,
                            R.color.black_primary
                        )
                    )
                    start = length
                    // The space and the new total take the primary colour from start onward. The
                    // 16sp size covers only the price itself.
                    append(" ").append(formattedPrice)
                    setSpan(
                        AbsoluteSizeSpan(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                16f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        ),
                        length - formattedPrice.length,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    append(formattedPrice)
                }
            }.run {
                SpannedString(this)
            }

            // This replaces the total label's text. The non-RALDAVIA branch below sets it back.
            holder.totalLabel.setText(R.string.raldavia_payment_per_month)
            // The main total row carries the monthly installment amount in this mode, not the
            // order total.
            holder.totalPrice.text = PriceFormatter.formatMaskedPrice(
                holder.context,
                priceEntity.raldaviaMonthPayment
            )

            if (priceEntity.oldRaldaviaMonthPayment?.isNotEmpty() == true) {
                // When a promotional delivery price exists, the struck old total is already inline
                // in the installment price. The separate old monthly payment row is then hidden
                // even if it has a value.
                if (priceEntity.promotionDeliveryPrice == null) {
                    holder.totalPriceOld.text = PriceFormatter.formatMaskedPrice(
                        holder.context,
                        priceEntity.oldRaldaviaMonthPayment
                    )
                    holder.totalPriceOld.paintFlags =
                        holder.totalPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    OnlinerAccount.Type.makeVisible(holder.totalPriceOld)
                } else {
                    OnlinerAccount.Type.makeGone(holder.totalPriceOld)
                }
            } else {
                OnlinerAccount.Type.makeGone(holder.totalPriceOld)
            }
        } else {
            OnlinerAccount.Type.makeGone(holder.totalInstallmentLabel)
            OnlinerAccount.Type.makeGone(holder.totalInstallmentPrice)
            holder.totalLabel.setText(R.string.order_total)
            // A non-null discountedTotalPrice becomes the main total, and orderTotalPrice is
            // struck through in the crossed-out view. totalPriceOld is hidden because the
            // crossed-out view already shows the higher figure.
            if (priceEntity.discountedTotalPrice != null) {
                holder.totalPrice.text = PriceFormatter.formatMaskedPrice(holder.context,
                    priceEntity.discountedTotalPrice
                )
                holder.totalCrossedOutPriceView.text = PriceFormatter.formatMaskedPrice(holder.context,
                priceEntity.orderTotalPrice
                )
                holder.totalCrossedOutPriceView.paintFlags = holder.totalCrossedOutPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                OnlinerAccount.Type.makeVisible(holder.totalCrossedOutPriceView)
                OnlinerAccount.Type.makeGone(holder.totalPriceOld)
            } else {
                // Without a discount, the crossed-out view is hidden and the total is built the
                // same way as the RALDAVIA installment price.
                OnlinerAccount.Type.makeGone(holder.totalCrossedOutPriceView)
                holder.totalPrice.text = SpannableStringBuilder().apply {
                    val formattedPrice = PriceFormatter.formatMaskedPrice(
                        holder.context,
                        priceEntity.orderTotalPrice
                    )
                    val oldFormattedPrice = PriceFormatter.formatMaskedPrice(
                        holder.context,
                        priceEntity.orderOldTotalPrice
                    )

                    // This mirrors the RALDAVIA block above, but the new price is 20sp and uses the
                    // medium font.
                    if (priceEntity.promotionDeliveryPrice != null) {
                        var span: Any = ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.context,
                                R.color.black_secondary
                            )
                        )
                        var start = length
                        val strikethroughSpan = StrikethroughSpan()
                        val strikethroughStart = length
                        append(oldFormattedPrice)
                        setSpan(strikethroughSpan, strikethroughStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(
                            AbsoluteSizeSpan(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    12f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            ),
                            length - oldFormattedPrice.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        span = ForegroundColorSpan(
                            ContextCompat.getColor(
                                holder.context,
                                R.color.black_primary
                            )
                        )
                        // The span wraps the Roboto-Medium typeface loaded from the app's assets
                        // through TypefaceUtils.load. It passes an empty family name and applies
                        // the typeface object directly.
                        val priceSpan = CustomTypefaceSpan(
                            "",
                            TypefaceUtils.load(
                                holder.context.assets,
                                "fonts/Roboto-Medium.ttf"
                            )
                        )
                        start = length
                        // Example: with a 9-char struck old total, start is 9. After " " and an
                        // 8-char new total, length is 18. The 20sp size covers 10..18, while the
                        // font and colour spans cover 9..18.
                        append(" ").append(formattedPrice)
                        setSpan(
                            AbsoluteSizeSpan(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    20f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            ),
                            length - formattedPrice.length,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // The typeface span and the colour span share one range, start to length,
                        // so the space before the new total takes the medium font as well.
                        setSpan(priceSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else {
                        append(formattedPrice)
                    }
                }.run {
                    SpannedString(this)
                }

                // This follows the same rule as the monthly payment: an old total shows in its own
                // struck row only when it is non-empty and no promotional delivery price has
                // already put it inline.
                if (priceEntity.orderOldTotalPrice?.isNotEmpty() == true) {
                    if (priceEntity.promotionDeliveryPrice == null) {
                        holder.totalPriceOld.text = PriceFormatter.formatMaskedPrice(
                            holder.context,
                            priceEntity.orderOldTotalPrice
                        )
                        holder.totalPriceOld.paintFlags =
                            holder.totalPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        OnlinerAccount.Type.makeVisible(holder.totalPriceOld)
                    } else {
                        OnlinerAccount.Type.makeGone(holder.totalPriceOld)
                    }
                } else {
                    OnlinerAccount.Type.makeGone(holder.totalPriceOld)
                }
            }
        }

        // Divider visibility depends only on showDivider and not on any price field.
        if (showDivider) {
            OnlinerAccount.Type.makeVisible(holder.divider)
        } else {
            OnlinerAccount.Type.setInvisible(holder.divider)
        }

        // A null tellenix bonus hides both tellenix views.
        if (priceEntity.tellenixBonusMoney != null) {
            // Both tellenix views are made visible before the text is set. The label view keeps
            // the text it already had, and only the price view gets new text.
            OnlinerAccount.Type.makeVisible(holder.tellenixView)
            OnlinerAccount.Type.makeVisible(holder.tellenixPriceView)
            priceEntity.tellenixBonusMoney?.let { money ->
                val resId = money.stringRes
                // money.stringRes is used as the format string. When the value is present it is
                // formatted with PriceFormatter.formatPriceOrDefault and passed as the argument.
                // When it is null, the same resource is read with no arguments.
                money.value?.let {
                    // This re-reads priceEntity.tellenixBonusMoney?.value rather than the `it`
                    // checked just above. Both refer to the same value here.
                    holder.tellenixPriceView.text = holder.context.getString(resId,
                        PriceFormatter.formatPriceOrDefault(priceEntity.tellenixBonusMoney?.value))
                } ?: run {
                    holder.tellenixPriceView.text = holder.context.getString(resId)
                }
            }
        } else {
            OnlinerAccount.Type.makeGone(holder.tellenixView)
            OnlinerAccount.Type.makeGone(holder.tellenixPriceView)
        }
    }

    class ConfirmPriceHolder : BaseEpoxyHolder() {

        @BindView(R.id.products)
        lateinit var productsTitle: TextView

        @BindView(R.id.products_price)
        lateinit var productsPrice: TextView

        @BindView(R.id.products_price_old)
        lateinit var productsPriceOld: TextView

        @BindView(R.id.delivery)
        lateinit var deliveryTitle: TextView

        @BindView(R.id.delivery_price)
        lateinit var deliveryPrice: TextView

        @BindView(R.id.delivery_price_old)
        lateinit var deliveryPriceOld: TextView

        @BindView(R.id.total)
        lateinit var totalLabel: TextView

        @BindView(R.id.total_price)
        lateinit var totalPrice: TextView

        /**
         * This old-price view below the main total is used for the old monthly payment in RALDAVIA
         * mode and for orderOldTotalPrice otherwise.
         */
        @BindView(R.id.total_price_old)
        lateinit var totalPriceOld: TextView

        @BindView(R.id.products_delivered)
        lateinit var productsDelivered: TextView

        @BindView(R.id.products_delivered_price)
        lateinit var productsDeliveredPrice: TextView

        /**
         * This is the line shown next to the delivered-products row. It follows the same
         * visibility as productsDelivered in all three delivered cases.
         */
        @BindView(R.id.products_delivered_divider)
        lateinit var productsDeliveredDivider: View

        @BindView(R.id.divider)
        lateinit var divider: View

        /**
         * This view is visible only in RALDAVIA mode and holds the raldavia_total_months text with
         * the term.
         */
        @BindView(R.id.total_installment_label)
        lateinit var totalInstallmentLabel: TextView

        @BindView(R.id.total_installment_price)
        lateinit var totalInstallmentPrice: TextView

        @BindView(R.id.tellenix)
        lateinit var tellenixView: TextView

        @BindView(R.id.tellenix_price)
        lateinit var tellenixPriceView: TextView

        /**
         * This view is visible only outside RALDAVIA mode when discountedTotalPrice is non-null,
         * and then it shows the struck orderTotalPrice.
         */
        @BindView(R.id.total_crossed_out_price)
        lateinit var totalCrossedOutPriceView: TextView
    }
}

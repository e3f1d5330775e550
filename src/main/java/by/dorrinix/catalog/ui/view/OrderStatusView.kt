/*
 * Renders one row of an order's action-log timeline. bind picks the status sentence from the
 * entry's code, the payment status and type, and the shop's hours. It then sets the date, the
 * divider, the comment block, one set of action links and the icon. Clicks on those links go
 * through ActionClickListener or PaymentClickListener, which call back into the nullable listener.
 * setIsFuture restyles a row as not yet reached and has to run after bind, because bind resets the
 * text colour. ButterKnife binds the views in init, so every lateinit field is ready once
 * construction ends.
 */
package by.dorrinix.catalog.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentType
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.core.format.ShopFormatter
import by.dorrinix.catalog.core.format.TimeFormatter
import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderActionLogEntity

import java.util.Date
import java.util.Locale

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class OrderStatusView(context: Context) : FrameLayout(context) {

    @BindView
    lateinit var statusIcon: ImageView
    @BindView
    lateinit var actionText: TextView
    @BindView
    lateinit var actionAdditionalText: TextView
    @BindView
    lateinit var actionAdditionalHint: TextView
    @BindView
    lateinit var statusText: TextView
    @BindView
    lateinit var comment: TextView
    @BindView
    lateinit var commentLayout: View
    @BindView
    lateinit var startGroup: View
    @BindView
    lateinit var statusDate: TextView
    @BindView
    lateinit var divider: View

    /**
     * Read only when a link is clicked, not at bind time, so it may be set after bind. While it is
     * null, clicks do nothing.
     */
    var listener: Listener? = null


    /**
     * Puts the divider through makeVisible and gives it the grey vertical background. setIsFuture
     * calls this for rows that are already past.
     */
    fun hideDivider() {
        OnlinerAccount.Type.makeVisible(divider)
        divider.setBackgroundResource(R.drawable.bg_divider_vertical_grey)
    }

    /**
     * isTitle marks the row for the current status. It chooses the long, time-aware sentences, the
     * divider style and whether an action link may show. nextEntity only decides the
     * alternative-reason link, and confirmationDeadlineTime only feeds formatElapsed.
     */
    fun bind(
            entity: CartOrderActionLogEntity?,
            nextEntity: CartOrderActionLogEntity?,
            confirmationDeadlineTime: Date,
            workweek: Workweek?,
            paymentType: PaymentType?,
            isTitle: Boolean,
            cartOrderStatus: CartOrderStatus,
            paymentStatus: PaymentStatus?,
            isOnliner: Boolean,
            showChangePayment: Boolean,
            isTimered: Boolean,
            deliveryTimeFrom: Date?,
            deliveryTimeTo: Date?,
            isMastercard: Boolean?

    ) {

        // Resets the colour on every bind, since setIsFuture may have greyed this reused view.
        statusText.setTextColor(ContextCompat.getColor(context, R.color.black_primary))

        // A null entity gives null status text. Otherwise the first matching code branch wins.
        // Non-title rows get entity.title except in the cancel, payment-change, delivery-price and
        // expired branches.
        val statusValueText = if (entity == null) {
            null
        } else when {
            entity.code == OrderActionLogStatus.NEW -> {
                // Payment status is tested before shop hours, so an AUTHORIZING, AUTH_FAILED or
                // AUTHORIZED order never reaches the open-shop branches below.
                when {
                    paymentStatus == PaymentStatus.AUTHORIZING -> {
                        if (isTitle) {
                            // The third argument is the current moment: the device clock in the
                            // system zone, turned into a java.util.Date. Every formatElapsed call
                            // below builds it the same way.
                            context.getString(R.string.label_cart_status_new_not_paid,
                                    TimeFormatter.formatElapsed(
                                            context,
                                            confirmationDeadlineTime,
                                            DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                    ))
                        } else {
                            entity.title
                        }
                    }
                    paymentStatus == PaymentStatus.AUTH_FAILED -> {
                        if (isTitle) {
                            context.getString(R.string.label_cart_status_auth_failed,
                                    TimeFormatter.formatElapsed(
                                            context,
                                            confirmationDeadlineTime,
                                            DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                    ))
                        } else {
                            entity.title
                        }
                    }
                    paymentStatus == PaymentStatus.AUTHORIZED -> {
                        if (isTitle) {
                            // A null workweek or today counts as closed here, which gives the
                            // payment-authorized sentence plus the shop's start-processing
                            // message.
                            if (workweek?.today?.isOpen == true) {
                                context.getString(R.string.label_cart_status_new_paid,
                                        TimeFormatter.formatElapsed(
                                                context,
                                                confirmationDeadlineTime,
                                                DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                        ))
                            } else {
                                "${context.getString(R.string.payment_authorized)}. ${context.getString(
                                        R.string.title_shop
                                )} ${ShopFormatter.getStartProcessingMessage(context, workweek)?.toLowerCase(
                                        Locale.getDefault()
                                )}"
                            }
                        } else {
                            entity.title
                        }
                    }
                    // Reached only for other payment statuses, null included. isTimered chooses
                    // between the deadline sentence and the old-flow one.
                    workweek?.today?.isOpen == true -> {
                        if (isTitle) {
                            if (isTimered) {
                                "${context.getString(
                                        R.string.label_cart_status_new
                                )}. ${context.getString(R.string.label_cart_status_new_deadline,
                                        TimeFormatter.formatElapsed(
                                                context,
                                                confirmationDeadlineTime,
                                                DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                        ))}"
                            } else {
                                context.getString(R.string.label_cart_status_new_old_flow,
                                        TimeFormatter.formatElapsed(
                                                context,
                                                confirmationDeadlineTime,
                                                DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                        ))
                            }
                        } else {
                            entity.title
                        }
                    }
                    // A title row with closed or unknown shop hours joins the new-order label with
                    // the shop's start-processing message, lowercased in the default locale.
                    isTitle -> {
                        "${context.getString(R.string.label_cart_status_new)}. ${context.getString(
                                R.string.title_shop
                        )} ${ShopFormatter.getStartProcessingMessage(
                                context,
                                workweek
                        )?.toLowerCase(
                                Locale.getDefault()
                        )}"
                    }
                    else -> {
                        entity.title
                    }
                }
            }
            entity.code == OrderActionLogStatus.PROCESSING -> {
                if (isTitle) {
                    context.getString(R.string.label_cart_status_processing,
                            TimeFormatter.formatElapsed(
                                    context,
                                    confirmationDeadlineTime,
                                    DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                            ))
                } else {
                    entity.title
                }
            }
            entity.code == OrderActionLogStatus.CONFIRMED -> {
                // Only ONLINE and RALDAVIA orders with AUTHORIZING or AUTH_FAILED payment get a
                // special title. Every other confirmed row shows entity.title.
                when (paymentType) {
                    PaymentType.ONLINE, PaymentType.RALDAVIA -> {
                        when {
                            paymentStatus == PaymentStatus.AUTHORIZING -> {
                                if (isTitle) {
                                    context.getString(R.string.label_cart_status_confirmed_not_paid,
                                            TimeFormatter.formatElapsed(
                                                    context,
                                                    confirmationDeadlineTime,
                                                    DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                            ))
                                } else {
                                    entity.title
                                }
                            }
                            paymentStatus == PaymentStatus.AUTH_FAILED -> {
                                if (isTitle) {
                                    context.getString(R.string.label_cart_status_auth_failed,
                                            TimeFormatter.formatElapsed(
                                                    context,
                                                    confirmationDeadlineTime,
                                                    DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                            ))
                                } else {
                                    entity.title
                                }
                            }
                            else -> {
                                entity.title
                            }
                        }
                    }
                    else -> {
                        entity.title
                    }
                }
            }
            entity.code == OrderActionLogStatus.SHIPPING -> {
                // Both branches give entity.title.
                if (isTitle) {
                    entity.title
                } else {
                    entity.title
                }
            }
            // A title row uses the same auth-failed resource as the AUTH_FAILED case under NEW.
            entity.code == OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZATION_FAILED -> {
                if (isTitle) {
                    context.getString(R.string.label_cart_status_auth_failed,
                            TimeFormatter.formatElapsed(
                                    context,
                                    confirmationDeadlineTime,
                                    DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                            ))
                } else {
                    entity.title
                }
            }
            entity.code == OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZED -> {

                // A CONFIRMED order shows the title before isTitle is looked at. The NEW branch
                // needs isTitle, and anything else falls back to the title.
                when {
                    cartOrderStatus == CartOrderStatus.CONFIRMED -> entity.title
                    cartOrderStatus == CartOrderStatus.NEW && isTitle -> {
                        // A null workweek or today counts as open here. For example, with workweek
                        // null, a NEW entry with AUTHORIZED payment gets the start-processing
                        // sentence, while this code gets label_cart_status_new_paid.
                        if (workweek?.today?.isOpen != false) {
                            context.getString(R.string.label_cart_status_new_paid,
                                    TimeFormatter.formatElapsed(
                                            context,
                                            confirmationDeadlineTime,
                                            DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                    ))
                        } else {
                            "${context.getString(R.string.payment_authorized)}. ${context.getString(
                                    R.string.title_shop
                            )} ${ShopFormatter.getStartProcessingMessage(
                                    context,
                                    workweek
                            )?.toLowerCase(
                                    Locale.getDefault()
                            )}"
                        }
                    }
                    else -> {
                        entity.title
                    }
                }
            }
            entity.code == OrderActionLogStatus.CANCELED_USER -> {
                // A null or empty cancel reason falls back to the title.
                if (entity.text.isNullOrEmpty()) {
                    entity.title
                } else {
                    context.getString(R.string.label_cart_status_user_cancel, entity.text)
                }
            }
            entity.code == OrderActionLogStatus.CANCELED_SHOP -> {
                // entity.text goes into the format as it is, with no empty check, for title and
                // past rows alike.
                context.getString(R.string.label_cart_status_shop_cancel, entity.text)
            }
            entity.code == OrderActionLogStatus.PAYMENT_CHANGE_BY_SHOP -> {
                // The title names the current method through the string resource returned by
                // PaymentType.getPaymentText. Past rows use a fixed sentence.
                if (isTitle) {
                    context.getString(
                            R.string.label_cart_status_shop_change_payment,
                            context.getString(PaymentType.getPaymentText(paymentType))
                    )
                } else {
                    context.getString(R.string.label_cart_status_shop_change_payment_past)
                }
            }
            entity.code == OrderActionLogStatus.PAYMENT_CHANGE_BY_USER -> {
                if (isTitle) {
                    // Title rows show elapsed time against the deadline. Past rows use a fixed
                    // label.
                    context.getString(R.string.label_cart_status_user_change_payment,
                            TimeFormatter.formatElapsed(
                                    context,
                                    confirmationDeadlineTime,
                                    DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                            ))
                } else {
                    context.getString(R.string.label_user_change_payment)
                }
            }
            // Check order matters: any non-ONLINE, non-RALDAVIA type, null included, takes the plain
            // price message before payment status is looked at, so the NOT_PAID and AUTH_FAILED
            // texts only reach online or RALDAVIA orders.
            entity.code == OrderActionLogStatus.HISTORY_DELIVERY_PRICE_CHANGED -> {
                // PROCESSING is checked first, whatever the payment. NOT_PAID and AUTH_FAILED
                // share one resource, and CONFIRMED with AUTHORIZED gets the plain price sentence.
                // Other combinations fall back to the title, and past rows always get the plain
                // price sentence.
                if (isTitle) {
                    if (cartOrderStatus == CartOrderStatus.PROCESSING) {
                        context.getString(
                                R.string.label_cart_status_shop_change_delivery,
                                TimeFormatter.formatElapsed(
                                        context,
                                        confirmationDeadlineTime,
                                        DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                )
                        )
                    } else if (cartOrderStatus == CartOrderStatus.CONFIRMED && paymentType != PaymentType.ONLINE && paymentType != PaymentType.RALDAVIA) {
                        context.getString(R.string.label_cart_status_shop_change_delivery_price)
                    } else if (cartOrderStatus == CartOrderStatus.CONFIRMED && paymentStatus == PaymentStatus.NOT_PAID) {
                        context.getString(
                                R.string.label_cart_status_shop_change_delivery_not_paid,
                                TimeFormatter.formatElapsed(
                                        context,
                                        confirmationDeadlineTime,
                                        DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                )
                        )
                    } else if (cartOrderStatus == CartOrderStatus.CONFIRMED && paymentStatus == PaymentStatus.AUTH_FAILED) {
                        context.getString(
                                R.string.label_cart_status_shop_change_delivery_not_paid,
                                TimeFormatter.formatElapsed(
                                        context,
                                        confirmationDeadlineTime,
                                        DateTimeUtils.toDate(LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant())
                                )
                        )
                    } else if (cartOrderStatus == CartOrderStatus.CONFIRMED && paymentStatus == PaymentStatus.AUTHORIZED) {
                        context.getString(R.string.label_cart_status_shop_change_delivery_price)
                    } else {
                        entity.title
                    }
                } else {
                    context.getString(R.string.label_cart_status_shop_change_delivery_price)
                }
            }
            entity.code == OrderActionLogStatus.EXPIRED -> {
                // Title and past rows get the same fixed text.
                context.getString(R.string.label_cart_status_expired)
            }
            else -> {
                entity.title
            }
        }

        // A null value leaves statusText empty.
        statusText.text = statusValueText

        // With no entity or no createdAt, statusDate is not touched, so a reused view keeps its
        // earlier date.
        if (entity != null) {
            entity.createdAt?.let { statusDate.text = TimeFormatter.formatDateTime(it) }
        }

        // The title row drops the divider. Other rows show it with the black background, replacing
        // the grey one that hideDivider sets.
        if (isTitle) {
            OnlinerAccount.Type.makeGone(divider)
        } else {
            OnlinerAccount.Type.makeVisible(divider)
            divider.setBackgroundResource(R.drawable.bg_divider_vertical_black)
        }

        // The entry's own comment wins. The delivery window shows only for a CONFIRMED entry with
        // no comment and both bounds set. Otherwise both groups are hidden.
        if (!entity?.comment.isNullOrEmpty()) {
            OnlinerAccount.Type.makeVisible(startGroup)
            OnlinerAccount.Type.makeVisible(commentLayout)
            comment.text = entity?.comment
        } else if (entity?.code == OrderActionLogStatus.CONFIRMED && deliveryTimeFrom != null && deliveryTimeTo != null) {
            OnlinerAccount.Type.makeVisible(startGroup)
            OnlinerAccount.Type.makeVisible(commentLayout)
            // A nested format: the weekday date with its first character uppercased, then the from
            // and to times, wrapped in the delivery-confirmed sentence.
            comment.text = context.getString(R.string.delivery_confirmed_date, context.getString(
                    R.string.pickup_point_delivery_time, StringBuilder(TimeFormatter.weekdayDateFormat.format(
                    deliveryTimeFrom
            )).apply { setCharAt(0, this[0].toUpperCase()) }.toString(), TimeFormatter.formatTime(
                    deliveryTimeFrom
            ), TimeFormatter.formatTime(deliveryTimeTo)
            ))
        } else {
            OnlinerAccount.Type.makeGone(startGroup)
            OnlinerAccount.Type.makeGone(commentLayout)
        }

        // Only the first matching branch sets up the action links. This link needs a shop cancel
        // with no alternateText and a next entry that is not NEW. A next PAYMENT_STATUS_AUTHORIZED
        // entry blocks it only when isOnliner is true. With nextEntity null, both code checks pass
        // and the link shows.
        if (entity?.code == OrderActionLogStatus.CANCELED_SHOP && entity.alternateText == null && nextEntity?.code != OrderActionLogStatus.NEW && (nextEntity?.code != OrderActionLogStatus.PAYMENT_STATUS_AUTHORIZED || !isOnliner)) {
            OnlinerAccount.Type.makeVisible(actionText)
            actionText.setText(R.string.label_cart_order_shop_cancel_alternative_reason)
            actionText.setOnClickListener(ActionClickListener(ActionClickListener.ALTERNATIVE_REASON, this))
        } else if (entity?.code == OrderActionLogStatus.DELIVERED && isTitle && paymentType != PaymentType.ONLINE && paymentType != PaymentType.RALDAVIA) {
            OnlinerAccount.Type.makeVisible(actionText)
            actionText.setText(R.string.set_fake_delivery)
            actionText.setOnClickListener(ActionClickListener(ActionClickListener.FAKE_DELIVERY, this))
        } else if (showChangePayment && isTitle) {
            OnlinerAccount.Type.makeVisible(actionText)
            actionText.setText(R.string.label_change_payment)
            actionText.setOnClickListener(PaymentClickListener(PaymentClickListener.CHANGE_PAYMENT, this, paymentType))

            if (isMastercard == true) {
                OnlinerAccount.Type.makeVisible(actionAdditionalHint)
                OnlinerAccount.Type.makeVisible(actionAdditionalText)
                actionAdditionalText.setOnClickListener(ActionClickListener(ActionClickListener.ON_ADDITIONAL_CLICK, this))
            } else {
                OnlinerAccount.Type.makeGone(actionAdditionalText)
                OnlinerAccount.Type.makeGone(actionAdditionalHint)
            }
        } else if (entity?.code == OrderActionLogStatus.HISTORY_DELIVERY_PRICE_CHANGED && isTitle && !isOnliner && (paymentType == PaymentType.ONLINE || paymentType == PaymentType.RALDAVIA) && paymentStatus == PaymentStatus.AUTH_FAILED) {
            OnlinerAccount.Type.makeVisible(actionText)
            actionText.setText(R.string.label_change_payment)
            actionText.setOnClickListener(PaymentClickListener(PaymentClickListener.CHANGE_PAYMENT_FIRST, this, paymentType))

            if (isMastercard == true) {
                OnlinerAccount.Type.makeVisible(actionAdditionalText)
                OnlinerAccount.Type.makeVisible(actionAdditionalHint)

                val message = SpannableStringBuilder()
                message.append(context.getString(R.string.or)).append(" ")
                val spanStart = message.length
                message.append(context.getString(R.string.label_change_payment_tellenix))
                // The span starts after "or " so only the tellenix phrase is coloured.
                // INCLUSIVE_EXCLUSIVE lets text inserted at its start take the colour.
                message.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_light)), spanStart, message.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // valueOf makes an immutable copy of the builder, so later changes to message
                // would not reach the view.
                actionAdditionalText.text = SpannedString.valueOf(message)
                actionAdditionalText.setOnClickListener(ActionClickListener(ActionClickListener.ON_ADDITIONAL_CLICK_2, this))
            } else {
                OnlinerAccount.Type.makeGone(actionAdditionalHint)
                OnlinerAccount.Type.makeGone(actionAdditionalText)
            }
        } else {
            // No action applies, so all three action views are hidden.
            OnlinerAccount.Type.makeGone(actionText)
            OnlinerAccount.Type.makeGone(actionAdditionalText)
            OnlinerAccount.Type.makeGone(actionAdditionalHint)
        }

        // entity?.code may be null here, as may paymentStatus.
        statusIcon.setImageResource(OrderActionLogStatus.getIcon(entity?.code, isTitle, paymentStatus, isOnliner))
    }

    /**
     * Call this after bind, because bind resets the text colour to black primary and would undo
     * the disabled grey. A future row loses its divider, and a past one gets the grey divider
     * through hideDivider. It hides the comment groups and zeroes the statusDate padding,
     * overriding what bind set.
     */
    fun setIsFuture(isFuture: Boolean) {
        statusText.setTextColor(ContextCompat.getColor(context, R.color.black_disabled))

        if (isFuture) {
            OnlinerAccount.Type.makeGone(divider)
        } else {
            hideDivider()
        }
        statusIcon.setImageResource(R.drawable.ic_circle_outer)
        OnlinerAccount.Type.makeGone(startGroup)
        OnlinerAccount.Type.makeGone(commentLayout)
        statusDate.setPadding(0, 0, 0, 0)
    }

    /**
     * bind also assigns statusText, so a later bind replaces this title.
     */
    fun setTitle(titleRes: Int) {
        OnlinerAccount.Type.makeVisible(statusText)
        statusText.setText(titleRes)
    }

    /**
     * Inflation must come first, because ButterKnife looks the bound views up among the inflated
     * children. Reading a lateinit field before bind throws.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_status, this)
        ButterKnife.bind(this, this)
    }

    /**
     * Both ON_ADDITIONAL_CLICK codes arrive at onAdditionalClick. isRaldavia is true only when the
     * bound payment type is RALDAVIA.
     */
    interface Listener {
        fun onAlternativeReasonClick()

        fun onFakeDeliveryClick()

        fun onChangePaymentClick(isRaldavia: Boolean)

        fun onAdditionalClick()
    }

}

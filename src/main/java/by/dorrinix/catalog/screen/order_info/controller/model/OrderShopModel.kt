/*
 * Binds the shop header of an order: its logo, review and contact buttons, a warranty-contacts
 * group, click routing, and a background that marks payment errors. bind reads every field once
 * into locals. It then sets visibility from collapsed, the order status and the shop details,
 * attaches listeners, and picks a background from the highlighted flag and the payment state.
 * Contact clicks go through ShopClickListener to ShopContactsListener, review clicks to
 * ShopReviewOpenClickListener, and shop clicks to ShopReviewListener via OrderItemClickListener.
 */
package by.dorrinix.catalog.screen.order_info.controller.model

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.OrderActionLogStatus
import by.dorrinix.catalog.core.backend.entity.cart.PaymentStatus
import by.dorrinix.ui.base.ViewHolderModel
import app.gallery.callback.ResultCallback
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.ui.drawables.LabelDrawable
import extensions.getContext
import price.util.PriceUtils
import app.shop.model.ShopEntity
import app.shop.model.ShopWarrantyEntity
import ui.util.gone
import ui.util.show

abstract class OrderShopModel : EpoxyModelWithHolder<OrderShopModel.OrderShopHolder>() {
    /**
     * lateinit with no default, so it must be set before bind or reading it throws.
     */
    lateinit var shop: ShopEntity
    @JvmField var shopDetails: ShopWarrantyEntity? = null
    @JvmField var collapsed: Boolean = false
    @JvmField var listener: ShopReviewListener? = null
    @JvmField var clickListener: ShopContactsListener? = null
    @JvmField var actionLogStatus: OrderActionLogStatus? = null
    @JvmField var highlighted: Boolean = true
    @JvmField var ripple: Boolean = true
    @JvmField var paymentStatus: PaymentStatus? = null
    @JvmField var orderStatus: CartOrderStatus? = null
    @JvmField var pendingPayment: Boolean = false
    @JvmField var isPrepaid: Boolean = false
    @JvmField var link: String? = null

    override fun bind(holder: OrderShopHolder) {
        val shop = this.shop
        val details = this.shopDetails
        val isCollapsed = this.collapsed
        val reviewListener = this.listener
        val contactsListener = this.clickListener
        val isHighlighted = this.highlighted
        val paymentStatus = this.paymentStatus
        val orderStatus = this.orderStatus
        val pendingPayment = this.pendingPayment
        val actionLogStatus = this.actionLogStatus
        val ripple = this.ripple
        val isPrepaid = this.isPrepaid
        val link = this.link

        // A label drawable built from the shop name is shown while the logo loads.
        PriceUtils.getRequestManagerForView(holder.shopIcon)
            .load(shop.shopLogo)
            .placeholder(LabelDrawable(holder.getContext(), shop.shopName ?: ""))
            .into(holder.shopIcon)
            .clearOnDetach()

        // Collapsed mode always shows the review button. Otherwise an active order shows the
        // contacts button only when the details list at least one phone, and every other case
        // hides both.
        if (isCollapsed) {
            holder.shopReview.show()
            holder.shopContacts.gone()
        } else if (orderStatus?.isActive() == true) {
            val hasContacts = details?.phones?.isNotEmpty() == true
            if (hasContacts) {
                holder.shopReview.gone()
                holder.shopContacts.show()
            } else {
                holder.shopReview.gone()
                holder.shopContacts.gone()
            }
        } else {
            holder.shopReview.gone()
            holder.shopContacts.gone()
        }

        // True when any of the six channels is non-empty; null details give false.
        val hasWarrantyContacts = details?.let {
            !(it.phones.isNullOrEmpty()
                    && it.email.isNullOrEmpty()
                    && it.skype.isNullOrEmpty()
                    && it.viber.isNullOrEmpty()
                    && it.telegram.isNullOrEmpty()
                    && it.whatsApp.isNullOrEmpty())
        } ?: false

        // The group's views appear only for delivered orders that have at least one warranty
        // contact.
        if (orderStatus?.isDelivered() == true && hasWarrantyContacts) {
            holder.group.show()
        } else {
            holder.group.gone()
        }

        holder.shopReview.setOnClickListener(ShopReviewOpenClickListener(contactsListener, shop, link))
        // Codes 0 and 1 mark the order contacts and warranty contacts buttons for
        // ShopClickListener.
        holder.shopContacts.setOnClickListener(ShopClickListener(holder, details, contactsListener, 0))
        holder.shopWarrantyContacts.setOnClickListener(ShopClickListener(holder, details, contactsListener, 1))
        // The shop view's click listener is cleared when shopId is null.
        shop.shopId?.let { shopId ->
            holder.shopView.setOnClickListener(OrderItemClickListener(reviewListener, shopId))
        } ?: holder.shopView.setOnClickListener(null)

        if (isHighlighted) {
            // isPrepaid is checked before pendingPayment. Prepaid orders are marked as errors only
            // when NEW with AUTH_FAILED; pending ones when NEW with AUTH_FAILED or AUTHORIZING.
            val hasError = if (isPrepaid) {
                orderStatus == CartOrderStatus.NEW && paymentStatus == PaymentStatus.AUTH_FAILED
            } else if (pendingPayment) {
                orderStatus == CartOrderStatus.NEW
                        && (paymentStatus == PaymentStatus.AUTH_FAILED || paymentStatus == PaymentStatus.AUTHORIZING)
            } else {
                // && binds tighter than ||, so CONFIRMED with AUTH_FAILED always counts as an
                // error, while CONFIRMED with AUTHORIZING counts unless actionLogStatus is
                // PAYMENT_CHANGE_BY_USER. For example, CONFIRMED, AUTHORIZING and
                // PAYMENT_CHANGE_BY_USER together give the default background.
                orderStatus == CartOrderStatus.CONFIRMED &&
                        (paymentStatus == PaymentStatus.AUTH_FAILED
                                || paymentStatus == PaymentStatus.AUTHORIZING
                                && actionLogStatus != OrderActionLogStatus.PAYMENT_CHANGE_BY_USER)
            }
            holder.itemView.setBackgroundResource(
                if (hasError) R.drawable.order_middle_error else R.drawable.order_middle_default
            )
        } else {
            // Unhighlighted rows get a plain white shop layout instead of a state drawable on the
            // item view.
            holder.shopLayout.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.white_primary))
        }

        // View.setForeground exists for plain views only from API 23, so older devices get no
        // ripple whatever the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ripple) {
                val outValue = TypedValue()
                // The theme attribute resolves to a drawable resource id, which is loaded on each
                // bind.
                holder.getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                holder.shopView.foreground = ContextCompat.getDrawable(holder.getContext(), outValue.resourceId)
            } else {
                holder.shopView.foreground = null
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.order_shop_view

    interface ShopReviewListener {
        fun onShopReviewOpen(shopId: Long)
    }

    interface ShopContactsListener : ResultCallback {
        fun onContactsClick(details: ShopWarrantyEntity)
    }

    class OrderShopHolder : ViewHolderModel() {
        val shopIcon: ImageView by bind(R.id.shop_icon)
        val shopReview: Button by bind(R.id.shop_review)
        val shopContacts: Button by bind(R.id.shop_contacts)
        val shopWarrantyContacts: Button by bind(R.id.shop_warranty_contacts)
        val shopLayout: View by bind(R.id.shop_layout)
        val shopView: View by bind(R.id.shop_view)
        /**
         * A ConstraintLayout Group, so show and gone apply to every view it references.
         */
        val group: Group by bind(R.id.group)
    }
}

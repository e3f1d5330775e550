/*
 * Binds one cart delivery row for an Epoxy list from a ProductDelivery snapshot: a heading chosen
 * by the prime flag, an online-payment notice, an optional courier or prime pickup line, an
 * optional pickup-point line and a divider. The courier entry is a DeliveryInfo whose concrete
 * type must match isPrime. The pickup-point line gets a PickupPointSpan over a range returned by
 * the formatter, so a tap sends the shop id and point list to PickupPointListener.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import pickup.point.PickupPointEntity
import textutil.appendPrimeDeliveryDetails
import textutil.appendPrimeDeliveryTitle
import textutil.formatCourierDelivery
import textutil.formatPickupPointLink
import by.dorrinix.payment.feature.base.context
import ui.util.gone
import ui.util.show

abstract class ProductDeliveryModel : EpoxyModelWithHolder<ProductDeliveryModel.DeliveryHolder>() {

    @EpoxyAttribute @set:JvmSynthetic lateinit var productDelivery : ProductDelivery
    @EpoxyAttribute @JvmField var accentColor : Int? = null
    @EpoxyAttribute @JvmField var pickupPointListener: PickupPointListener? = null

    override fun bind(holder: DeliveryHolder) {

        // Copied into locals so the span created below keeps this bind's listener and values.
        val productDelivery = productDelivery
        val pickupPointListener = pickupPointListener
        val accentColor = accentColor
        val isPrime = productDelivery.isPrime

        if(isPrime) {
            holder.deliveryInfoView.setText(R.string.delivery_prime_info_cart_positions)
        }
        else {
            holder.deliveryInfoView.setText(R.string.delivery_info)
        }

        // onlinePayment is nullable and null counts as no online payment, yet prime rows show the
        // notice regardless.
        val hasOnlinePayment = productDelivery.onlinePayment == true
        // show / hide online payment info
        if (hasOnlinePayment || isPrime) {

            holder.productPaymentOnline.show()
            holder.onlinerPayIconView.show()
        } else {
            holder.productPaymentOnline.gone()
            holder.onlinerPayIconView.gone()
        }

        val courierDelivery = productDelivery.courierDelivery
        // Each block sets visibility in both branches because a recycled holder keeps the previous
        // row's state.
        if(courierDelivery == null) {
            holder.courierDelivery.gone()
        } else {
            holder.courierDelivery.show()

            // Precondition: a prime row must carry a PickupDelivery and a regular row a
            // CourierDelivery, otherwise the cast throws ClassCastException.
            if(isPrime) {
                val context = holder.context()
                val primeDelivery = courierDelivery as PickupDelivery
                val builder = SpannableStringBuilder()
                builder.appendPrimeDeliveryTitle(context)
                // start is the offset just after the prime title, where the name begins, and is
                // handed to the details helper; a null name appends nothing, so the text runs
                // straight into ", " and the address.
                val start = builder.length
                builder.append(primeDelivery.name ?: "")
                builder.append(", ")
                builder.appendPrimeDeliveryDetails(primeDelivery.address, productDelivery.deliveryPromotion, start, context)
                holder.courierDelivery.text = SpannedString(builder)
            } else {
                val context = holder.context()
                val courier = courierDelivery as CourierDelivery
                formatCourierDelivery(
                    context,
                    courier.timeText,
                    courier.price,
                    holder.courierDelivery,
                    productDelivery.deliveryPromotion,
                    accentColor)
            }
        }

        if (null == productDelivery.pickupPointTime) {
            holder.pickupPointDelivery.gone()
        } else {
            holder.pickupPointDelivery.show()
            // The formatter is given the view and returns the bounds of the tappable part; the
            // text read back below is whatever the view holds after this call.
            val clickRange = formatPickupPointLink(
                    holder.context(),
                    productDelivery.pickupPointCount,
                    productDelivery.pickupPointMinPrice,
                    productDelivery.pickupPointTime,
                    holder.pickupPointDelivery,
                    accentColor)
            // Wrapped in a SpannableString so spans can be added, then set back on the view.
            val text = SpannableString(holder.pickupPointDelivery.text)
            text.setSpan(
                    PickupPointSpan(pickupPointListener, productDelivery.shopId, productDelivery.pickupPoints),
                    clickRange.first,
                    clickRange.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Covers the same range as the clickable span to drop the underline that ClickableSpan
            // draws by default.
            text.setSpan(NoUnderlineSpan(), clickRange.first, clickRange.second, 0)
            holder.pickupPointDelivery.text = text
            // Without LinkMovementMethod, the view would not route taps to PickupPointSpan.
            holder.pickupPointDelivery.movementMethod = LinkMovementMethod.getInstance()
        }

        if (productDelivery.dividerVisible) {
            holder.divider.show()
        } else {
            holder.divider.gone()
        }
    }


    override fun getDefaultLayout(): Int {
        return R.layout.product_delivery_view
    }

    class DeliveryHolder : ViewHolderModel() {
        val productPaymentOnline by viewById<TextView>(R.id.product_payment_online)
        val onlinerPayIconView by viewById<ImageView>(R.id.onliner_pay_icon)
        val courierDelivery by viewById<TextView>(R.id.courier_delivery)
        val pickupPointDelivery by viewById<TextView>(R.id.pickup_point_delivery)
        val divider by viewById<View>(R.id.divider)
        val deliveryInfoView by viewById<TextView>(R.id.delivery_info)
    }

    /**
     * Marker type with two implementations; which one bind expects depends on
     * ProductDelivery.isPrime.
     */
    interface DeliveryInfo

    class CourierDelivery (val price: Int?, val timeText: String?) : DeliveryInfo
    class PickupDelivery (val address: String?, val name: String?) : DeliveryInfo

    interface PickupPointListener {
        fun onPickupPointsClick(shopId: Long?, pickupPoints: List<PickupPointEntity>)
    }

    /**
     * A null pickupPointTime hides the pickup line and a null courierDelivery hides the courier
     * line; dividerVisible defaults to true.
     */
    data class ProductDelivery(
            val shopId: Long?,
            val pickupPoints: List<PickupPointEntity>,
            val onlinePayment: Boolean?,
            val courierDelivery: DeliveryInfo?,
            val pickupPointCount: Int?,
            val pickupPointTime: Int?,
            val pickupPointMinPrice: String?,
            val deliveryPromotion: Boolean,
            val dividerVisible: Boolean = true,
            val isPrime: Boolean
    )

    /**
     * Holds the listener, shop id and points from the bind that created it; with a null listener,
     * a tap does nothing.
     */
    class PickupPointSpan(
            val listener: PickupPointListener?,
            val shopId: Long?,
            val points: List<PickupPointEntity>
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            listener?.onPickupPointsClick(shopId, points)
        }
    }
}

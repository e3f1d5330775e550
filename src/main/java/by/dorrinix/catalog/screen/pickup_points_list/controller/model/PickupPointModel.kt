/*
 * Epoxy row for one pickup point. bind turns a PickupPointEntity into delivery conditions, an
 * address, payment types, a store term and a company label, and makes the whole row report taps.
 * The attributes must be set before Epoxy binds the model, and the holder's views must already be
 * bound, since any missing view makes bind throw.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.DeliveryFormatter
import by.dorrinix.catalog.core.format.PaymentTypesFormatter
import by.dorrinix.catalog.core.format.PickupPointFormatter
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.payment.feature.base.context
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_pickup_point)
abstract class PickupPointModel : EpoxyModelWithHolder<PickupPointModel.PickupPointHolder>() {

    /**
     * Being lateinit, reading it in bind before it is set throws.
     */
    @EpoxyAttribute
    lateinit var pickupPoint: PickupPointEntity

    /**
     * Used only to format the company label.
     */
    @EpoxyAttribute
    var fromOffer: Boolean = false

    /**
     * Read once per bind; a null listener leaves taps with no effect.
     */
    @EpoxyAttribute
    var listener: Listener? = null

    override fun bind(holder: PickupPointHolder) {
        // Attributes are copied to locals so the click lambda keeps the point seen at this bind.
        val pickupPoint = pickupPoint
        val listener = listener
        val fromOffer = fromOffer

        // An unbound view fails the same way as an uninitialized lateinit property.
        val pickupPointConditions = holder.pickupPointConditions
            ?: throw UninitializedPropertyAccessException("lateinit property pickupPointConditions has not been initialized")
        pickupPointConditions.text = DeliveryFormatter.formatPriceAndTime(
            holder.context,
            pickupPoint.deliveryPrice,
            pickupPoint.deliveryDays
        )

        val pickupPointAddress = holder.pickupPointAddress
            ?: throw UninitializedPropertyAccessException("lateinit property pickupPointAddress has not been initialized")
        pickupPointAddress.text = holder.context.getString(
            R.string.delivery_full_formatted, pickupPoint.town, pickupPoint.address
        )

        val pickupPointPayments = holder.pickupPointPayments
            ?: throw UninitializedPropertyAccessException("lateinit property pickupPointPayments has not been initialized")
        val context = holder.context
        val payments = pickupPoint.payments
        // With no payments nothing is appended to the builder, so the view's text is empty.
        pickupPointPayments.text = if (payments == null) {
            val builder = SpannableStringBuilder()
            OnlinerAccount.Type.empty(String)
            SpannedString(builder)
        } else {
            // Colored "payment types" label followed by the formatted payment types.
            val builder = SpannableStringBuilder()
            val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.payment_color))
            val start = builder.length
            builder.append(context.getString(R.string.payment_types))
            // The color covers only the label, from start (0, since the builder is new) to its
            // length. For a label of 10 characters the span is 0 to 10, and the payment types
            // appended from index 10 on stay uncolored. INCLUSIVE_EXCLUSIVE would extend the color
            // over text inserted at the span's start but not at its end.
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(PaymentTypesFormatter.formatPaymentTypes(context, payments))
            SpannedString(builder)
        }

        val pickupPointStore = holder.pickupPointStore
            ?: throw UninitializedPropertyAccessException("lateinit property pickupPointStore has not been initialized")
        pickupPointStore.text = PickupPointFormatter.formatStoreTerm(
            holder.context,
            pickupPoint.storeTerm
        )

        val pickupPointCompany = holder.pickupPointCompany
            ?: throw UninitializedPropertyAccessException("lateinit property pickupPointCompany has not been initialized")
        // The label depends on both the point's name and fromOffer, passed as given.
        pickupPointCompany.text = PickupPointFormatter.formatPointLabel(
            holder.context,
            pickupPoint.name,
            fromOffer
        )

        // The listener is captured at bind time; binding the model again with another listener
        // replaces this click handler.
        holder.itemView.setOnClickListener { listener?.onPickupPointSelected(pickupPoint) }
    }

    class PickupPointHolder : BaseEpoxyHolder() {
        @JvmField
        @BindView(R.id.pickup_point_conditions)
        var pickupPointConditions: TextView? = null

        @JvmField
        @BindView(R.id.pickup_point_address)
        var pickupPointAddress: TextView? = null

        @JvmField
        @BindView(R.id.pickup_point_text)
        var pickupPointPayments: TextView? = null

        @JvmField
        @BindView(R.id.pickup_point_store)
        var pickupPointStore: TextView? = null

        @JvmField
        @BindView(R.id.pickup_point_company)
        var pickupPointCompany: TextView? = null
    }

    /**
     * Called with the entity of the tapped row.
     */
    interface Listener {
        fun onPickupPointSelected(pickupPoint: PickupPointEntity)
    }
}
